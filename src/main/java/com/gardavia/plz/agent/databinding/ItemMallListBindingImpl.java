/*
 * Concrete binding for item_mall_list. It copies six strings and two visibility values from a
 * MallListEntity into ivVideo, tvTitle, tvAddress, tvArea, tvState, tvRent and tvCommission. The
 * constructor finds every view once through mapBindings, passes the views to the base class,
 * clears the marker tags and then calls invalidateAll. setData and invalidateAll record work as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the binding's lock and writes the views. The other views, such as llTagGroup, tvReport and
 * tvStick, are never touched here.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;

public class ItemMallListBindingImpl extends ItemMallListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Fixed slots 8 to 15 for views found by id. Slots 0 to 7 are the root, ivVideo, tvTitle,
        // tvAddress, tvArea, tvState, tvRent and tvCommission, as the constructor reads them.
        sViewsWithIds.put(R.id.rlMallContainer, 8);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.ivCover, 9);
        sViewsWithIds.put(R.id.tvStick, 10);
        sViewsWithIds.put(R.id.llTagGroup, 11);
        sViewsWithIds.put(R.id.llCommissionInfo, 12);
        sViewsWithIds.put(R.id.llCommission, 13);
        sViewsWithIds.put(R.id.tvCommissionTitle, 14);
        sViewsWithIds.put(R.id.tvReport, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMallListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 16 covers slots 0 through 15. It must exceed the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMallListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example,
        // ivCover comes from slot 9 and ivVideo from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the markers that located the bound views, so none of them keeps one after setup.
        this.ivVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvCommission.setTag(null);
        this.tvRent.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ensures the first frame is bound even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1, which the 0x3 mask still accepts, so every
                // bound view is rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same one setData passes to notifyPropertyChanged. Any other id returns false
        // without touching state.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.MallListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.MallListEntity Data) {
        // Stored before the flag is set under the lock, so a pass that sees bit 0 also reads this
        // entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. An update that arrives during the view writes sets
        // new bits and is bound on a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        // 0 is View.VISIBLE, so with a null entity ivVideo and tvState end up shown with null
        // text.
        int dataVideoVisibility = 0;
        com.gardavia.plz.agent.entity.mall.MallListEntity Data = mData;
        java.lang.String dataDayRentStr = null;
        java.lang.String dataBusinessTypeStr = null;
        int dataBusinessTypeVisibility = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataCommissionStr = null;
        java.lang.String dataAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Every getter is read once, only when bit 0 or bit 1 is pending, and only for a
                // non-null entity.
                if (Data != null) {
                    // read data.areaStr
                    dataAreaStr = Data.getAreaStr();
                    // read data.videoVisibility
                    dataVideoVisibility = Data.getVideoVisibility();
                    // read data.dayRentStr
                    dataDayRentStr = Data.getDayRentStr();
                    // read data.businessTypeStr
                    dataBusinessTypeStr = Data.getBusinessTypeStr();
                    // read data.businessTypeVisibility
                    dataBusinessTypeVisibility = Data.getBusinessTypeVisibility();
                    // read data.title
                    dataTitle = Data.getTitle();
                    // read data.commissionStr
                    dataCommissionStr = Data.getCommissionStr();
                    // read data.address
                    dataAddress = Data.getAddress();
                }
        }
        // For example, setData gives dirtyFlags 0x1, and 0x1 & 0x3 = 1, so all eight writes run. A
        // clean pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivVideo.setVisibility(dataVideoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommission, dataCommissionStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, dataDayRentStr);
            // tvState gets its text and its visibility from two separate getters, so an entity can
            // supply a label that is still hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, dataBusinessTypeStr);
            this.tvState.setVisibility(dataBusinessTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

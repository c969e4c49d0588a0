/*
 * Connects one binned cooperation-shop row to a CoorShopManageResponse. mapBindings gathers 13
 * views, and the private constructor passes them to the base class and clears the tags of the six
 * bound views. invalidateAll then schedules the first pass. setData stores the response, sets bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the dirty bits under the lock
 * and, when either bit is set, reads seven values and writes text and visibility to the views;
 * unlike the plain shop binding, no status text, status colour or counts are bound.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

/**
 * Binds a binned cooperation-shop row: video mark, popular tag, title, address, area and fund
 * demand come from the data; the cover, check and delete/restore buttons are looked up by id.
 */
public class ItemCooperationManageShopRecycleBinBindingImpl extends ItemCooperationManageShopRecycleBinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views start at slot 7, after the root and the six bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlCoopCoverContainer, 7);
        sViewsWithIds.put(R.id.ivCover, 8);
        sViewsWithIds.put(R.id.llCheck, 9);
        sViewsWithIds.put(R.id.ivCheck, 10);
        sViewsWithIds.put(R.id.llDelete, 11);
        sViewsWithIds.put(R.id.llRecovery, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCooperationManageShopRecycleBinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root is 0, the bound views are 1 to 6 and the id-only views are 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCooperationManageShopRecycleBinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: ivCheck comes from slot 10, the cover
        // from slot 8 and the video mark from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags that located the bound views are cleared; setRootTag then ties the root to this
        // binding.
        this.ivVideo.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvCapital.setTag(null);
        this.tvPopularType.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a pending 0x1 is lost, but both bits trigger the same full
                // rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids are reported as not set by returning false.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // OR-ed so that a pending invalidateAll bit stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under one lock; a setData after this waits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With null data the ints stay 0, which is View.VISIBLE, so the video mark and popular tag
        // stay visible while their texts are set to null.
        int dataVideoVisibility = 0;
        java.lang.String dataPopularTypeStr = null;
        int dataPopularTypeVisibility = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataAddress = null;
        java.lang.String dataAreaStr = null;
        java.lang.String dataFundDemandStr = null;
        com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse data = mData;

        // 0x3 matches either bit: 0x1 from setData or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.videoVisibility
                    dataVideoVisibility = data.getVideoVisibility();
                    // read data.popularTypeStr
                    dataPopularTypeStr = data.getPopularTypeStr();
                    // read data.popularTypeVisibility
                    dataPopularTypeVisibility = data.getPopularTypeVisibility();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.areaStr
                    dataAreaStr = data.getAreaStr();
                    // read data.fundDemandStr
                    dataFundDemandStr = data.getFundDemandStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivVideo.setVisibility(dataVideoVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            TextViewBindingAdapter.setText(this.tvCapital, dataFundDemandStr);
            TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
            // Visibility comes from the data independently of whether popularTypeStr is null.
            this.tvPopularType.setVisibility(dataPopularTypeVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

/*
 * Fills the recycle-bin mall row from a MallManageResponse: title, address, area, daily rent, a
 * popular-type label with its own visibility, and the visibility of a video icon. The constructor
 * maps the layout's views into twelve slots, clears the tags on the root and the six bound views,
 * and requests the first bind. setData marks bit 0x1 dirty and requests a rebind; executeBindings
 * reads the response once per pass and writes all six views. The cover, check, delete and recovery
 * views come only from sViewsWithIds and are left for callers.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemMallManageRecycleBinBindingImpl extends ItemMallManageRecycleBinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-based views take slots 7 to 11, slot 0 is the root and slots 1 to 6 are the six bound
        // views, giving the 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlMallCoverContainer, 7);
        sViewsWithIds.put(R.id.ivCover, 8);
        sViewsWithIds.put(R.id.ivCheck, 9);
        sViewsWithIds.put(R.id.llDelete, 10);
        sViewsWithIds.put(R.id.llRecovery, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemMallManageRecycleBinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMallManageRecycleBinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: ivCheck comes from slot 9 and ivVideo from slot
        // 1, following the superclass parameter list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Lookup tags are cleared only on the views this class writes, plus the root.
        this.ivVideo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvPopularType.setTag(null);
        this.tvRentDaily.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass uses whatever mData holds when it runs, which is null unless setData came
        // first. A null response gives every text view null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. A pending 0x1 is dropped, but 0x2 alone still
                // triggers the full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id but data, so a caller that sets variables by id can tell this
        // layout has no such variable.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.response.MallManageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.response.MallManageResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // Raises bit 0x1 under the lock. Example: two setData calls before a pass leave the
            // flags at 0x1, and only the second object is shown because executeBindings reads
            // mData once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, and bits raised after this line are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        int dataPopularTypeVisibility = 0;
        java.lang.String dataTitle = null;
        com.gardavia.plz.agent.user.entity.response.MallManageResponse data = mData;
        java.lang.String dataRentDailyStr = null;
        java.lang.String dataAddress = null;
        java.lang.String dataPopularTypeStr = null;
        int dataVideoVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null data skips every getter, so all six views get null text or visibility 0
                // (View.VISIBLE) and are not hidden.
                if (data != null) {
                    // read data.areaStr
                    dataAreaStr = data.getAreaStr();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.popularTypeVisibility
                    dataPopularTypeVisibility = data.getPopularTypeVisibility();
                    // read data.videoVisibility
                    dataVideoVisibility = data.getVideoVisibility();
                    // read data.rentDailyStr
                    dataRentDailyStr = data.getRentDailyStr();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.popularTypeStr
                    dataPopularTypeStr = data.getPopularTypeStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivVideo.setVisibility(dataVideoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            // Text and visibility of tvPopularType are set independently, so a label can be
            // written and then hidden by popularTypeVisibility in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
            this.tvPopularType.setVisibility(dataPopularTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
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

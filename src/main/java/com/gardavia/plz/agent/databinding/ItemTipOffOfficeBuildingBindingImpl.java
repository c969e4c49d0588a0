/*
 * Data binding for one tip-off office-building row: the constructor maps the inflated row's 11
 * views, setData stores a TipOffItemEntity and marks it dirty, and executeBindings, run on the
 * next rebind pass, copies seven of its values into the row. Every access to mDirtyFlags is inside
 * synchronized(this); bit 0x1 marks new data and 0x2 a full rebind. The entity has no observed
 * fields, so a change inside it shows only after setData or invalidateAll runs again.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;

/**
 * Binds a TipOffItemEntity to the office-building row, including three unnamed text views.
 */
public class ItemTipOffOfficeBuildingBindingImpl extends ItemTipOffOfficeBuildingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expression go to slots 8 to 10 of the bindings array.
        sViewsWithIds.put(R.id.rlCoverContainer, 8);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.ivCover, 9);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.tvPopularType, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemTipOffOfficeBuildingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the array mapBindings fills, one slot per view from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTipOffOfficeBuildingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields; the casts must follow the base constructor's
        // parameter order, or a view lands in the wrong field or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // The tags only mark views for mapBindings, so they are cleared once the views are mapped.
        this.ivVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the row later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings checks, so every view is
                // written on the next pass even when setData is never called.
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
        // 1 is the id of the data variable; any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.TipOffItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.TipOffItemEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 bit instead of overwriting it.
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
        // Taking and zeroing the flags under the lock means a setData during this pass sets a
        // fresh bit and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataVideoVisibility = 0;
        com.gardavia.plz.agent.entity.mall.TipOffItemEntity Data = mData;
        java.lang.String dataAreaStr = null;
        java.lang.String dataLabelsStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataRentDailyStr = null;
        java.lang.String dataComplaintReason = null;
        java.lang.String dataAddress = null;

        // Either bit reaches this block; with null data the locals keep their defaults, so all six
        // texts become null and visibility 0, which is View.VISIBLE, shows the video icon.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Data != null) {
                    // read Data.areaStr
                    dataAreaStr = Data.getAreaStr();
                    // read Data.labelsStr
                    dataLabelsStr = Data.getLabelsStr();
                    // read Data.title
                    dataTitle = Data.getTitle();
                    // read Data.videoVisibility
                    dataVideoVisibility = Data.getVideoVisibility();
                    // read Data.complaintReason
                    dataComplaintReason = Data.getComplaintReason();
                    // read Data.rentDailyStr
                    dataRentDailyStr = Data.getRentDailyStr();
                    // read Data.address
                    dataAddress = Data.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivVideo.setVisibility(dataVideoVisibility);
            // mboundView5 to 7 show the labels, the daily rent and the complaint reason;
            // TextViewBindingAdapter.setText leaves a view alone when its text is already equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataLabelsStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataRentDailyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataComplaintReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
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

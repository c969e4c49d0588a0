/*
 * Shows a ReportListEntity in four TextViews (name, phone, station name and title) of the deal
 * contract layout. The back image, list, title text and confirm text are only referenced, never
 * bound. The constructors map the views into a 10-slot array, clear the bound views' tags and call
 * invalidateAll. setData sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings takes and
 * clears them under the object lock and, if either was set, writes all four TextViews from the
 * entity's getters.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityStationingDealContractBindingImpl extends ActivityStationingDealContractBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 hold the views found by ID. Slots 1 to 4 hold the bound TextViews, and slot
        // 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvContract, 5);
        sViewsWithIds.put(R.id.tvVisitConfirm, 6);
        sViewsWithIds.put(R.id.rlTopView, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.titleTextView, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityStationingDealContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, four bound TextViews at 1–4 and five ID-mapped views at 5–9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStationingDealContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that marked these views for mapBindings, now that the references are
        // held in fields.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvStatName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the four views show entity values, or null text while no
        // data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones starting value. 0x2 lies inside the 0x3 mask, so
                // all four views are rewritten.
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
        // Any id other than BR.data returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.ReportListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full-pass request from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setData and invalidateAll cause rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the setter's lock, so a setData call during the
            // pass raises the bit again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataClientTelno = null;
        java.lang.String dataStoreTitle = null;
        java.lang.String dataClientName = null;
        java.lang.String dataSpotName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all four strings stay null and the views are given null text.
                if (data != null) {
                    // read data.clientTelno
                    dataClientTelno = data.getClientTelno();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                    // read data.clientName
                    dataClientName = data.getClientName();
                    // read data.spotName
                    dataSpotName = data.getSpotName();
                }
        }
        // This uses the same mask as the reads, so the views are written exactly when their values
        // were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataClientTelno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatName, dataSpotName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataStoreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

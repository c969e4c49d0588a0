/*
 * Binds one ReportListEntity to the item_consultant_report layout by copying five string getters
 * into five text views, one of them a SuperTextView. The same dirty-mask scheme ties the methods
 * together: setData sets bit 0x1 and invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings then takes and clears the mask under the object's lock before writing. Every
 * referenced view is tagged for binding, so no id table is needed.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;

public class ItemConsultantReportBindingImpl extends ItemConsultantReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this binding is found by its binding tag, none by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemConsultantReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root LinearLayout and slots 1 to 5 are the five bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemConsultantReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the parent constructor: bindings[5] becomes opView, [4] tvComments, [1]
        // tvStatName, [3] tvTitle and [2] tvUpdateDate; a swap would put text in the wrong view.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.opView.setTag(null);
        this.tvComments.setTag(null);
        this.tvStatName.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUpdateDate.setTag(null);
        setRootTag(root);
        // Queues a first pass with only 0x2 set, which blanks all five views while mData is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing, which is enough because 0x2 alone triggers
                // the full rewrite.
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
        // Any id other than BR.data returns false with no state changed.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.ReportListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportListEntity Data) {
        // Stored before the dirty bit is set, so the next pass reads the new entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // View writes are deferred to executeBindings; this only schedules it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a setData made during the view
            // writes leaves its own bit set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSpotName = null;
        java.lang.String dataConsultantStatusStr = null;
        java.lang.String dataReportContent = null;
        java.lang.String dataCreatedTimeStr = null;
        java.lang.String dataStoreTitle = null;
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;

        // For example, a fresh binding given data has mask 0x2 | 0x1 = 0x3, which passes; a zero
        // mask skips all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves all five strings null, which clears the views.
                if (data != null) {
                    // read data.spotName
                    dataSpotName = data.getSpotName();
                    // read data.consultantStatusStr
                    dataConsultantStatusStr = data.getConsultantStatusStr();
                    // read data.reportContent
                    dataReportContent = data.getReportContent();
                    // read data.createdTimeStr
                    dataCreatedTimeStr = data.getCreatedTimeStr();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // opView shows the consultant status string, tvStatName the spot name and tvUpdateDate
            // the created-time string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opView, dataConsultantStatusStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComments, dataReportContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatName, dataSpotName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataStoreTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateDate, dataCreatedTimeStr);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

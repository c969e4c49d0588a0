/*
 * Pushes a ReportListEntity's five strings into the stationing report item. The status goes into
 * the SuperTextView, and the agent name, report content, store title and created time go into the
 * text views. The constructor resolves six slots, clears their tags and calls invalidateAll.
 * setData sets bit 0x1 and invalidateAll sets bit 0x2; either bit makes executeBindings read the
 * entity and write every view. A null entity leaves all five views with null text.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;

public class ItemStationingReportBindingImpl extends ItemStationingReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all six slots (0 to 5) from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemStationingReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemStationingReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are slot numbers, not field order: tvAgentName is 1, tvUpdateDate 2, tvTitle 3,
        // tvComments 4 and opView 5, with the root LinearLayout at 0.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.opView.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvComments.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUpdateDate.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views are written, with null text while mData is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. That still matches the 0x3 mask, so the next
                // pass rewrites all five views.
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
        // Only BR.data is accepted: other ids return false, and a value of another type for
        // BR.data throws ClassCastException at the cast.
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
        this.mData = Data;
        synchronized(this) {
            // The data bit is marked after the field is stored, so setting the same entity twice
            // still causes a full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes are never
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setData during this pass leaves its
            // own bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataStationingStatusStr = null;
        // Read once so all five getters run on the same entity.
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataReportContent = null;
        java.lang.String dataCreatedTimeStr = null;
        java.lang.String dataAgentUserName = null;
        java.lang.String dataStoreTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.ReportContent
                    dataReportContent = data.getReportContent();
                    // read data.CreatedTimeStr
                    dataCreatedTimeStr = data.getCreatedTimeStr();
                    // read data.StationingStatusStr
                    dataStationingStatusStr = data.getStationingStatusStr();
                    // read data.AgentUserName
                    dataAgentUserName = data.getAgentUserName();
                    // read data.StoreTitle
                    dataStoreTitle = data.getStoreTitle();
                }
        }
        // The pairings here do not follow the view names: opView gets StationingStatusStr, tvTitle
        // gets StoreTitle and tvUpdateDate gets CreatedTimeStr.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.opView, dataStationingStatusStr);
            TextViewBindingAdapter.setText(this.tvAgentName, dataAgentUserName);
            TextViewBindingAdapter.setText(this.tvComments, dataReportContent);
            TextViewBindingAdapter.setText(this.tvTitle, dataStoreTitle);
            TextViewBindingAdapter.setText(this.tvUpdateDate, dataCreatedTimeStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

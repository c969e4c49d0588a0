/*
 * Locates the views of the report-detail layout once and fills four text views from the bound
 * ReportListEntity: report content into tvComments, agent name into tvName, agent phone string
 * into tvPhone and store title into tvRemarks. setData and invalidateAll set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears the bits under the same lock and
 * writes the texts. A null entity sets all four to null. The refresh layout, title bar, state row
 * and list are only located here, never written.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityStationingReportDetailBindingImpl extends ActivityStationingReportDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven views found by id only, in slots 5 to 11; slots 0 to 4 are the root and the tagged
        // views that receive text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.srlRefreshView, 6);
        sViewsWithIds.put(R.id.llRemarks, 7);
        sViewsWithIds.put(R.id.llState, 8);
        sViewsWithIds.put(R.id.tvStateLeft, 9);
        sViewsWithIds.put(R.id.tvStateRight, 10);
        sViewsWithIds.put(R.id.rvReportDetail, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityStationingReportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11, the last holding rvReportDetail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStationingReportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.zenletor.core.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComments.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // Removes the marker tags mapBindings used to find the bound views.
        this.tvRemarks.setTag(null);
        setRootTag(root);
        // Queues the first pass so the texts are written even without a setData call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) alone passes the 0x3 test in executeBindings, so it forces every
                // text to refresh.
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
        // Any variable id other than BR.data is rejected with false.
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
            // Flag 0 (0x1) records a new entity; observers of BR.data are told before the rebind
            // is requested.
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
            // Snapshot and reset under the lock, so a concurrent setData sets a new bit and
            // triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataReportContent = null;
        java.lang.String dataAgentUserName = null;
        java.lang.String dataAgentUserTelStr = null;
        // mData is read once, so all four texts come from one entity.
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataStoreTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves the strings null; for example setData(null) gives 0x1 & 0x3 =
                // 1, skips the getters and clears all four texts.
                if (data != null) {
                    // read data.reportContent
                    dataReportContent = data.getReportContent();
                    // read data.agentUserName
                    dataAgentUserName = data.getAgentUserName();
                    // read data.agentUserTelStr
                    dataAgentUserTelStr = data.getAgentUserTelStr();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText skips the view when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComments, dataReportContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataAgentUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataAgentUserTelStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarks, dataStoreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

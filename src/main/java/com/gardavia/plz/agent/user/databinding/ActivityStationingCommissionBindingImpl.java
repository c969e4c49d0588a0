/*
 * Shows a ReportDetailEntity in seven TextViews of the stationing commission layout. The
 * constructors collect the layout's views into a 15-slot array, pass them to the superclass, clear
 * their tags and call invalidateAll so a first full binding is scheduled. setData (or setVariable
 * with BR.data) stores the entity and sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2.
 * executeBindings later takes and clears those bits under the object lock; if either bit was set,
 * it reads the entity's getters and writes every TextView, including a company name taken from the
 * last infoHistory entry.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityStationingCommissionBindingImpl extends ActivityStationingCommissionBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no bound expressions, so mapBindings finds them by resource ID; each
        // value is the view's slot in the bindings array. Slot 0 is the root, and slots 1 to 7 are
        // the TextViews whose text is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCommissionType, 8);
        sViewsWithIds.put(R.id.tvCommissionDesc, 9);
        sViewsWithIds.put(R.id.tvCommissionAmt, 10);
        sViewsWithIds.put(R.id.commissionRvView, 11);
        sViewsWithIds.put(R.id.btnSubmitCommission, 12);
        sViewsWithIds.put(R.id.rlTopView, 13);
        sViewsWithIds.put(R.id.titleBar, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityStationingCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the slot array: the root at 0, seven bound TextViews at 1–7 and seven
        // ID-mapped views at 8–14. Any slot above 14 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityStationingCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. The 0 means no
        // observable local fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.zenletor.core.widget.TitleBar) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, now that the reference is held in
        // a field.
        this.mboundView0.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvAgentPhone.setTag(null);
        this.tvCompany.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvStatName.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so a later bind call on the same root can find it.
        setRootTag(root);
        // Schedules the first pass, so the views show entity values, or null text while no data is
        // set, before any setData call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones starting value. One bit is enough because 0x2
                // lies inside the 0x3 mask that executeBindings checks, so every bound view is
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false and changes nothing. A value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.ReportDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportDetailEntity Data) {
        // The field is written before the flag is raised, so the executeBindings pass that sees
        // the flag also reads the new entity.
        this.mData = Data;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full-rebind request from being lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding's own data property are told first, then executeBindings is
        // scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setData and invalidateAll can cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock the setters use. A setData call
            // made during binding then raises a bit again and gets another pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardavia.plz.agent.user.entity.report.ReportDetailEntity data = mData;
        java.lang.String dataAgentUserName = null;
        java.lang.String dataAgentUserTel = null;
        java.lang.String dataClientName = null;
        java.lang.String dataSpotName = null;
        int dataInfoHistorySize = 0;
        java.lang.String dataClientTelno = null;
        java.lang.String dataStoreTitle = null;
        java.lang.String dataInfoHistoryAgentCompanyName = null;
        java.util.List<com.gardavia.plz.agent.user.entity.report.ReportDetailEntity.InfoHistory> dataInfoHistory = null;
        int dataInfoHistorySizeJavaLangObjectNull = 0;
        com.gardavia.plz.agent.user.entity.report.ReportDetailEntity.InfoHistory dataInfoHistoryInfoHistory = null;

        // Mask 0x3 covers both a data change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // With null data, every string stays null and the TextViews are given null.
                if (data != null) {
                    // read data.agentUserName
                    dataAgentUserName = data.getAgentUserName();
                    // read data.agentUserTel
                    dataAgentUserTel = data.getAgentUserTel();
                    // read data.clientName
                    dataClientName = data.getClientName();
                    // read data.spotName
                    dataSpotName = data.getSpotName();
                    // read data.clientTelno
                    dataClientTelno = data.getClientTelno();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                    // read data.infoHistory
                    dataInfoHistory = data.getInfoHistory();
                }


                if (dataInfoHistory != null) {
                    // read data.infoHistory.size()
                    dataInfoHistorySize = dataInfoHistory.size();
                }
                // read (data.infoHistory.size()) - (1)
                dataInfoHistorySizeJavaLangObjectNull = (dataInfoHistorySize) - (1);
                if (dataInfoHistory != null && dataInfoHistorySizeJavaLangObjectNull >= 0) {
                    // read data.infoHistory[(data.infoHistory.size()) - (1)]
                    dataInfoHistoryInfoHistory = dataInfoHistory.get(dataInfoHistorySizeJavaLangObjectNull);
                }


                // A null last entry also leaves the company name null.
                if(dataInfoHistoryInfoHistory != null) {
                    // read data.infoHistory[(data.infoHistory.size()) - (1)].agentCompanyName
                    dataInfoHistoryAgentCompanyName = dataInfoHistoryInfoHistory.getAgentCompanyName();
                }
        }
        // This uses the same mask as the reads above, so views are written exactly when their
        // values were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentName, dataAgentUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentPhone, dataAgentUserTel);
            // The company name comes from the last infoHistory entry, not from the entity itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, dataInfoHistoryAgentCompanyName);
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

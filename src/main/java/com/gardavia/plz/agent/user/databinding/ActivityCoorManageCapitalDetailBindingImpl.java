/*
 * Shows a CoorCapitalDetailResponse on the capital detail screen by writing six of its strings
 * (title, user name, budget, cooperation requirements, creation time and county list) into text
 * views under a LinearLayout root. setData and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the object lock and, if any was set,
 * reads all six values again and writes every view. The views are located once in the constructor
 * through mapBindings.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityCoorManageCapitalDetailBindingImpl extends ActivityCoorManageCapitalDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root and the six bound text views take slots 0 to 6, so the views located by id are
        // numbered 7 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.tvSex, 9);
        sViewsWithIds.put(R.id.tvAge, 10);
        sViewsWithIds.put(R.id.ivChat, 11);
        sViewsWithIds.put(R.id.ivCall, 12);
        sViewsWithIds.put(R.id.mStatusRecyclerView, 13);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 is new data and bit 0x2 is full invalidation. The constructor's invalidateAll
     * overwrites the initial -1L with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCoorManageCapitalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: one more than the highest index, 13, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityCoorManageCapitalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to match each base-class parameter. For example, ivAvatar is slot 8 and
        // tvAge is slot 10, as registered in sViewsWithIds, while tvName and tvTitle are bound
        // views at slots 1 and 2.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[13], (com.zenletor.core.widget.TitleBar) bindings[7], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the six views that receive data, after mapBindings
        // has found them.
        this.tvBudget.setTag(null);
        this.tvCorpRequire.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvIssueTime.setTag(null);
        this.tvName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2; executeBindings redoes every view for either bit, so
        // nothing is skipped.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.data is handled; other ids return false and change nothing. A
        // non-CoorCapitalDetailResponse value throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse Data) {
        this.mData = Data;
        synchronized (this) {
            // Set under the lock that executeBindings uses, so a bind running on another thread
            // cannot clear this bit before reading it. For example, 0x2 from the constructor
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so there are no observed fields and every change
        // is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked block means a later setData starts a fresh dirty
            // state and another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataCreatedTimeStr = null;
        java.lang.String dataUserName = null;
        java.lang.String dataCooperationRequirements = null;
        java.lang.String dataCountyListStr = null;
        java.lang.String dataFundBudgetStr = null;
        com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse data = mData;

        // The mask 0x3 passes for flags 0x1, 0x2 or 0x3, so either a new object or an invalidation
        // rewrites all six views.
        if ((dirtyFlags & 0x3L) != 0) {



                // title, userName and cooperationRequirements are read directly as fields, while
                // the budget, time and county strings come from getters. With null data, all six
                // stay null.
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                    // read data.userName
                    dataUserName = data.userName;
                    // read data.fundBudgetStr
                    dataFundBudgetStr = data.getFundBudgetStr();
                    // read data.cooperationRequirements
                    dataCooperationRequirements = data.cooperationRequirements;
                    // read data.createdTimeStr
                    dataCreatedTimeStr = data.getCreatedTimeStr();
                    // read data.countyListStr
                    dataCountyListStr = data.getCountyListStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written on each pass, even if only one value changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBudget, dataFundBudgetStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCorpRequire, dataCooperationRequirements);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountyFirst, dataCountyListStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTime, dataCreatedTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

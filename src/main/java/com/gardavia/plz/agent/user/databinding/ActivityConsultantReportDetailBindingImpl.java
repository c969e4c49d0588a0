/*
 * Fills the report detail screen from a ReportListEntity, writing its content, spot name, spot
 * phone and store title into four text views under a LinearLayout root. setData and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the object lock and, when any bit is set, rewrites all four texts. The constructor finds the
 * views once with mapBindings and then schedules the first bind.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityConsultantReportDetailBindingImpl extends ActivityConsultantReportDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 hold the root and the four bound text views, so the views located by id use
        // slots 5 to 11, within the 12 slots allocated in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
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
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 means new data and bit 0x2 means full invalidation. The initial -1L is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityConsultantReportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityConsultantReportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, titleBar comes from slot 5 and
        // rvReportDetail from slot 11, matching sViewsWithIds.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[11], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6], (com.zenletor.core.widget.TitleBar) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the views that receive text from the data get their tags cleared; the
        // id-located views are left alone.
        this.tvComments.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvRemarks.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because executeBindings treats either bit
            // the same way.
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
        // Unknown ids return false so the caller can tell the variable was not taken by this
        // binding. A wrong type for BR.data fails at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.ReportListEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportListEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // Set under the lock shared with executeBindings, so the bit is not lost while a bind
            // is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step; a setData that arrives afterward
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSpotNameStr = null;
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataReportContent = null;
        java.lang.String dataStoreTitle = null;
        java.lang.String dataSpotTelStr = null;

        // For example, flags of 0x1 after setData, 0x2 after invalidateAll, or 0x3 after both all
        // pass this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves every string null, so all four views are given null text.
                if (data != null) {
                    // read data.spotNameStr
                    dataSpotNameStr = data.getSpotNameStr();
                    // read data.reportContent
                    dataReportContent = data.getReportContent();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                    // read data.spotTelStr
                    dataSpotTelStr = data.getSpotTelStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComments, dataReportContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataSpotNameStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataSpotTelStr);
            // tvRemarks receives storeTitle, while the report content goes to tvComments.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarks, dataStoreTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

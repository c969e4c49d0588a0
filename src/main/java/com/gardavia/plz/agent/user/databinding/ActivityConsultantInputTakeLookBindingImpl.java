/*
 * Binds a ReportListEntity to a screen rooted in a FrameLayout by copying five of its strings into
 * one edit field and four text views. setData and invalidateAll set a bit in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object lock; if any
 * bit was set, it re-reads every string and writes them all in one pass. The views are located
 * once in the constructor through mapBindings, which uses sViewsWithIds for the views that are
 * found only by resource id.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityConsultantInputTakeLookBindingImpl extends ActivityConsultantInputTakeLookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view resource ids to slots in the bindings array. Slots 0 to 5 hold the root and
        // the five bound views, so the id-only views start at 6, and the highest slot, 15, fits
        // the 16-slot array made in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivQrCode, 6);
        sViewsWithIds.put(R.id.llTakeNumber, 7);
        sViewsWithIds.put(R.id.viewTakeVoucher, 8);
        sViewsWithIds.put(R.id.llTakeVoucher, 9);
        sViewsWithIds.put(R.id.tvTakeVoucher, 10);
        sViewsWithIds.put(R.id.rvTakeLook, 11);
        sViewsWithIds.put(R.id.rl_submit_take_look, 12);
        sViewsWithIds.put(R.id.tvSubmitTakeLook, 13);
        sViewsWithIds.put(R.id.rlTopView, 14);
        sViewsWithIds.put(R.id.titleBar, 15);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Bit 0x1 marks a new data object and bit 0x2 marks a full invalidation. The constructor's
     * invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityConsultantInputTakeLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the slot count, one more than the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityConsultantInputTakeLookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the matching base-class field expects, so a layout with a
        // different view type at a slot fails here with ClassCastException.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[9], (android.widget.RelativeLayout) bindings[12], (android.widget.RelativeLayout) bindings[14], (androidx.recyclerview.widget.RecyclerView) bindings[11], (com.zenletor.core.widget.TitleBar) bindings[15], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[1], (android.view.View) bindings[8]);
        // Clears the tag each bound view carried in the layout, once mapBindings has used it to
        // find the view.
        this.etVisitSn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can return it.
        setRootTag(root);
        // Schedules the first bind, so the views are written even if setData is never called; in
        // that case they get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending 0x1 is absorbed, which is harmless because
            // executeBindings treats either bit the same way.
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
        // Only BR.data is accepted; any other id returns false and leaves the binding unchanged. A
        // value of the wrong type for BR.data throws ClassCastException at the cast.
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. For example, the flags are 0x2 after the constructor, and setData makes them
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base was given a local field count of 0, so
        // no field change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together means that a setData arriving while the views
            // are being written sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataClientName = null;
        java.lang.String dataClientTelno = null;
        java.lang.String dataStoreTitle = null;
        java.lang.String dataSpotName = null;
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataTakeLookIdStr = null;

        // The mask 0x3 covers both the data bit and the invalidate bit. For example, flags of 0x2
        // from invalidateAll alone still lead to a full re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all five strings stay null and every bound view is given null
                // text.
                if (data != null) {
                    // read data.clientTelno
                    dataClientTelno = data.getClientTelno();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                    // read data.clientName
                    dataClientName = data.getClientName();
                    // read data.spotName
                    dataSpotName = data.getSpotName();
                    // read data.takeLookIdStr
                    dataTakeLookIdStr = data.getTakeLookIdStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // etVisitSn is an EditText, so each rebind replaces its content with takeLookIdStr.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVisitSn, dataTakeLookIdStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentName, dataSpotName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataClientTelno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataStoreTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Shows one report on the commission confirmation screen. The constructor maps all eighteen view
 * slots, passes seventeen of them to the parent, keeps the root FrameLayout, and marks everything
 * stale. setData and invalidateAll record work in mDirtyFlags and request a rebind.
 * executeBindings later copies the client name, client phone number, spot name and store title
 * from the report into four text views. The other views, such as the list, bank row and submit
 * button, carry no expressions here and are only exposed as fields.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityConsultantCommissionConfirmBindingImpl extends ActivityConsultantCommissionConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvConfirmCommission, 5);
        sViewsWithIds.put(R.id.tvAgentName, 6);
        sViewsWithIds.put(R.id.tvAgentPhone, 7);
        sViewsWithIds.put(R.id.tvCommissionType, 8);
        sViewsWithIds.put(R.id.tvCommissionDesc, 9);
        sViewsWithIds.put(R.id.tvCommissionAmt, 10);
        sViewsWithIds.put(R.id.llSelectBank, 11);
        sViewsWithIds.put(R.id.tvCommissionBank, 12);
        sViewsWithIds.put(R.id.llBottomOp, 13);
        sViewsWithIds.put(R.id.tvError, 14);
        sViewsWithIds.put(R.id.tvSubmit, 15);
        sViewsWithIds.put(R.id.rlTopView, 16);
        sViewsWithIds.put(R.id.titleBar, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityConsultantCommissionConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indices 0 to 17, the highest being titleBar at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityConsultantCommissionConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zenletor.core.widget.TitleBar) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the lookup tags on the root and the four bound text views frees them for
        // ordinary setTag use. setRootTag lets this binding be retrieved from the root later.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvSpotName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 so the first pass runs even without data; the four text views then
        // receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment discards any pending 0x1 bit. That is harmless, because 0x2
                // alone passes the 0x3 mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value that is not a ReportListEntity fails at this cast. An id other than data
            // makes the method return false.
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
            // Setting the bit under the lock that executeBindings holds while clearing the flags
            // means a call arriving mid-pass keeps its bit and triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and reset in one locked step. For example, after invalidateAll the flags are
            // 0x2, and 0x2 & 0x3 is nonzero, so all four texts are rewritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataClientName = null;
        java.lang.String dataClientTelno = null;
        java.lang.String dataStoreTitle = null;
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataSpotName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null every getter is skipped, so the four views are set to null
                // text rather than throwing.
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
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataClientTelno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpotName, dataSpotName);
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

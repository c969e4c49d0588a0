/*
 * Shows a ScanQrCodeEntity and a ReportListEntity in nine TextViews of the confirm-take-look
 * layout, with each source updating its own views. setQrCode sets bit 0x1 of mDirtyFlags, setData
 * sets 0x2, and invalidateAll sets 0x4 to request a full pass. executeBindings takes and clears
 * the bits under the object lock, then reads and writes only the groups whose bit, or the
 * full-pass bit, is set. qrCode fills the agent name, agent phone, customer name, market and visit
 * number views; data fills the name, phone, station name and title views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityStationingConfirmTakeLookBindingImpl extends ActivityStationingConfirmTakeLookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 12 hold the views found by ID. Slots 1 to 9 hold the bound TextViews, and
        // slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBackToList, 10);
        sViewsWithIds.put(R.id.rlTopView, 11);
        sViewsWithIds.put(R.id.titleBar, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityStationingConfirmTakeLookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, nine bound TextViews at 1–9 and three ID-mapped views at 10–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStationingConfirmTakeLookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (com.zenletor.core.widget.TitleBar) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that marked these views for mapBindings, now that the references are
        // held in fields.
        this.mboundView0.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvAgentPhone.setTag(null);
        this.tvCustomerName.setTag(null);
        this.tvMarket.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvStatName.setTag(null);
        this.tvTitle.setTag(null);
        this.tvVisitSn.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so both view groups are written before either setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x5 and 0x6, so a full pass rewrites both view
                // groups.
                mDirtyFlags = 0x4L;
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
        // Only BR.qrCode and BR.data are accepted; any other id returns false. A value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.qrCode == variableId) {
            setQrCode((com.gardavia.plz.agent.user.entity.report.ScanQrCodeEntity) variable);
        }
        else if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.ReportListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQrCode(@Nullable com.gardavia.plz.agent.user.entity.report.ScanQrCodeEntity QrCode) {
        this.mQrCode = QrCode;
        synchronized(this) {
            // OR-ing keeps other pending bits. For example, setQrCode followed by setData before a
            // pass leaves 0x3, and one pass updates both groups.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.qrCode);
        super.requestRebind();
    }
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks only the data group; the qrCode views are not rewritten for this
            // change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll cause
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the setters' lock, so a setter called during the
            // pass raises a bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardavia.plz.agent.user.entity.report.ScanQrCodeEntity qrCode = mQrCode;
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String qrCodeAgentUserName = null;
        java.lang.String qrCodeClientName = null;
        java.lang.String qrCodeStoreTitile = null;
        java.lang.String qrCodeTakelookId = null;
        java.lang.String qrCodeAgentUserTel = null;
        java.lang.String dataClientTelno = null;
        java.lang.String dataStoreTitle = null;
        java.lang.String dataClientName = null;
        java.lang.String dataSpotName = null;

        // Example: if only setQrCode ran since the last pass, the flags are 0x1. Then 0x1 & 0x5 is
        // nonzero and 0x1 & 0x6 is zero, so only the five qrCode views change and the data views
        // keep their earlier text.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null qrCode, these five views are given null text.
                if (qrCode != null) {
                    // read qrCode.agentUserName
                    qrCodeAgentUserName = qrCode.getAgentUserName();
                    // read qrCode.clientName
                    qrCodeClientName = qrCode.getClientName();
                    // read qrCode.agentUserTel
                    qrCodeAgentUserTel = qrCode.getAgentUserTel();
                    // read qrCode.takelookId
                    qrCodeTakelookId = qrCode.getTakelookId();
                    // read qrCode.storeTitile
                    qrCodeStoreTitile = qrCode.getStoreTitile();
                }
        }
        // Mask 0x6 covers a data change (0x2) and a full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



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
        // The write masks match the read masks, so a group whose strings were not fetched in this
        // pass is never overwritten with null.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentName, qrCodeAgentUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentPhone, qrCodeAgentUserTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomerName, qrCodeClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMarket, qrCodeStoreTitile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitSn, qrCodeTakelookId);
        }
        // Runs only for a data change or a full pass; a null data object leaves these four views
        // with null text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataClientTelno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatName, dataSpotName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataStoreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrCode
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills the station commission confirmation layout from a ReportDetailEntity. The constructor
 * locates fifteen view slots once, and each rebind copies six strings from the entity into six
 * text views. setData and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears the bits under the same lock, then calls every getter and
 * writes every text view together. Other views, such as the button and the RecyclerView, are only
 * exposed as fields.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityStationConfirmCommissionBindingImpl extends ActivityStationConfirmCommissionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 7 to 14 are found by view id. Slots 1 to 6, the six text views written below, and slot
    // 0, the root, are not in this map.
    sViewsWithIds.put(R.id.tvCommissionMoney, 7);
    sViewsWithIds.put(R.id.commissionPicturesRv, 8);
    sViewsWithIds.put(R.id.tvCommissionMoneyVal, 9);
    sViewsWithIds.put(R.id.tvBankNo, 10);
    sViewsWithIds.put(R.id.tvCommissionAccountNo, 11);
    sViewsWithIds.put(R.id.btnAckSubmitCommission, 12);
    sViewsWithIds.put(R.id.rlTopView, 13);
    sViewsWithIds.put(R.id.titleBar, 14);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityStationConfirmCommissionBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityStationConfirmCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is the superclass's: btnAckSubmitCommission comes first yet sits in slot 12,
    // and tvTitle comes last yet sits in slot 1.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[13]
        , (com.zenletor.core.widget.TitleBar) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Tags are cleared on the root and on each of the six text views this class writes.
    this.mboundView0.setTag(null);
    this.tvAgentName.setTag(null);
    this.tvAgentPhone.setTag(null);
    this.tvName.setTag(null);
    this.tvPhone.setTag(null);
    this.tvStatName.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass writes all six text views, with nulls if setData
    // was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any other id is ignored and reported as not set by returning false.
    if (BR.data == variableId) {
      setData((com.gardavia.plz.agent.user.entity.report.ReportDetailEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportDetailEntity Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers learn of the change before the rebind is requested. The text views update only
    // when executeBindings runs.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so only setData and invalidateAll mark this binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together means a setData arriving mid-pass sets a new bit
      // and schedules another pass rather than being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.user.entity.report.ReportDetailEntity data = mData;
    java.lang.String dataClientTelno = null;
    java.lang.String dataAgentUserName = null;
    java.lang.String dataStoreTitle = null;
    java.lang.String dataAgentUserTel = null;
    java.lang.String dataClientName = null;
    java.lang.String dataSpotName = null;

    // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so the getters run. A null
    // entity skips them, and all six views receive null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (data != null) {
              // read data.clientTelno
              dataClientTelno = data.getClientTelno();
              // read data.agentUserName
              dataAgentUserName = data.getAgentUserName();
              // read data.storeTitle
              dataStoreTitle = data.getStoreTitle();
              // read data.agentUserTel
              dataAgentUserTel = data.getAgentUserTel();
              // read data.clientName
              dataClientName = data.getClientName();
              // read data.spotName
              dataSpotName = data.getSpotName();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentName, dataAgentUserName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentPhone, dataAgentUserTel);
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

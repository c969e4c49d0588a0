/*
 * Holds the view references of the activity_stationing_confirm_take_look layout and two bindable
 * variables, a ReportListEntity and a ScanQrCodeEntity. The static inflate and bind methods build
 * an instance from that layout through ViewDataBinding, with or without a binding component. A
 * subclass fills the view fields through the protected constructor and implements the two setters,
 * which store a variable and schedule a rebind. The getters here only return the stored values.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;
import com.gardavia.plz.agent.user.entity.report.ScanQrCodeEntity;

public abstract class ActivityStationingConfirmTakeLookBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  @NonNull
  public final SuperTextView tvBackToList;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitSn;

  /**
   * Written by the subclass's setData and read when bindings run. It is null until set.
   */
  @Bindable
  protected ReportListEntity mData;

  @Bindable
  protected ScanQrCodeEntity mQrCode;

  /**
   * Each final view field is assigned exactly once here. The subclass constructor passes the views
   * in this parameter order, so any new parameter needs a matching argument there.
   */
  protected ActivityStationingConfirmTakeLookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlTopView, TitleBar titleBar, TextView tvAgentName,
      TextView tvAgentPhone, SuperTextView tvBackToList, TextView tvCustomerName, TextView tvMarket,
      TextView tvName, TextView tvPhone, TextView tvStatName, TextView tvTitle,
      TextView tvVisitSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTopView = rlTopView;
    this.titleBar = titleBar;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
    this.tvBackToList = tvBackToList;
    this.tvCustomerName = tvCustomerName;
    this.tvMarket = tvMarket;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStatName = tvStatName;
    this.tvTitle = tvTitle;
    this.tvVisitSn = tvVisitSn;
  }

  /**
   * Implementations store the value and request a rebind; the getter below does neither.
   */
  public abstract void setData(@Nullable ReportListEntity data);

  @Nullable
  public ReportListEntity getData() {
    return mData;
  }

  public abstract void setQrCode(@Nullable ScanQrCodeEntity qrCode);

  @Nullable
  public ScanQrCodeEntity getQrCode() {
    return mQrCode;
  }

  @NonNull
  public static ActivityStationingConfirmTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component. It inflates this class's fixed
   * layout resource.
   */
  @Deprecated
  @NonNull
  public static ActivityStationingConfirmTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStationingConfirmTakeLookBinding>inflateInternal(inflater, R.layout.activity_stationing_confirm_take_look, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationingConfirmTakeLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationingConfirmTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityStationingConfirmTakeLookBinding>inflateInternal(inflater, R.layout.activity_stationing_confirm_take_look, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from this layout.
   */
  public static ActivityStationingConfirmTakeLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationingConfirmTakeLookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for this layout ID.
    return (ActivityStationingConfirmTakeLookBinding)bind(component, view, R.layout.activity_stationing_confirm_take_look);
  }
}

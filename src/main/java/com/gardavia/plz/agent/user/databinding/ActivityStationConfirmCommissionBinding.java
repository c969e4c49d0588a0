/*
 * Exposes the views of the activity_station_confirm_commission layout as final fields and carries
 * a ReportDetailEntity as its bound variable. Every static factory, whether it inflates the layout
 * or binds an existing view, ends in the data binding library's inflateInternal or bind, which
 * builds the concrete subclass. That subclass implements setData: it stores the entity in mData
 * and schedules a rebind that fills the text views. getData hands back the last value stored, or
 * null before any call.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity;

public abstract class ActivityStationConfirmCommissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAckSubmitCommission;

  @NonNull
  public final RecyclerView commissionPicturesRv;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  @NonNull
  public final TextView tvBankNo;

  @NonNull
  public final TextView tvCommissionAccountNo;

  @NonNull
  public final TextView tvCommissionMoney;

  @NonNull
  public final TextView tvCommissionMoneyVal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ReportDetailEntity mData;

  /**
   * The subclass passes the views it located plus its count of watched observable fields. Each
   * view is kept for the binding's lifetime.
   */
  protected ActivityStationConfirmCommissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAckSubmitCommission, RecyclerView commissionPicturesRv,
      RelativeLayout rlTopView, TitleBar titleBar, TextView tvAgentName, TextView tvAgentPhone,
      TextView tvBankNo, TextView tvCommissionAccountNo, TextView tvCommissionMoney,
      TextView tvCommissionMoneyVal, TextView tvName, TextView tvPhone, TextView tvStatName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAckSubmitCommission = btnAckSubmitCommission;
    this.commissionPicturesRv = commissionPicturesRv;
    this.rlTopView = rlTopView;
    this.titleBar = titleBar;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
    this.tvBankNo = tvBankNo;
    this.tvCommissionAccountNo = tvCommissionAccountNo;
    this.tvCommissionMoney = tvCommissionMoney;
    this.tvCommissionMoneyVal = tvCommissionMoneyVal;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStatName = tvStatName;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable ReportDetailEntity data);

  @Nullable
  public ReportDetailEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityStationConfirmCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationConfirmCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_station_confirm_commission under root. If attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityStationConfirmCommissionBinding>inflateInternal(inflater, R.layout.activity_station_confirm_commission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationConfirmCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationConfirmCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no root and does not attach, so the returned tree has no parent.
    return ViewDataBinding.<ActivityStationConfirmCommissionBinding>inflateInternal(inflater, R.layout.activity_station_confirm_commission, null, false, component);
  }

  public static ActivityStationConfirmCommissionBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationConfirmCommissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for the given layout id, and the cast narrows it to this
    // type.
    return (ActivityStationConfirmCommissionBinding)bind(component, view, R.layout.activity_station_confirm_commission);
  }
}

/*
 * Exposes the views of the activity_stationing_commission layout as final fields and carries a
 * ReportDetailEntity as its bound variable. Inflating or binding goes through the data binding
 * library's inflateInternal or bind, which build the concrete subclass and supply its constructor
 * with the located views. The subclass's setData stores the entity and schedules a rebind. getData
 * returns that stored value, or null if nothing was set.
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

public abstract class ActivityStationingCommissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmitCommission;

  @NonNull
  public final RecyclerView commissionRvView;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  @NonNull
  public final TextView tvCommissionAmt;

  @NonNull
  public final TextView tvCommissionDesc;

  @NonNull
  public final TextView tvCommissionType;

  @NonNull
  public final TextView tvCompany;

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
   * Each view argument is stored once. The subclass decides which layout slot feeds which
   * parameter.
   */
  protected ActivityStationingCommissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmitCommission, RecyclerView commissionRvView,
      RelativeLayout rlTopView, TitleBar titleBar, TextView tvAgentName, TextView tvAgentPhone,
      TextView tvCommissionAmt, TextView tvCommissionDesc, TextView tvCommissionType,
      TextView tvCompany, TextView tvName, TextView tvPhone, TextView tvStatName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitCommission = btnSubmitCommission;
    this.commissionRvView = commissionRvView;
    this.rlTopView = rlTopView;
    this.titleBar = titleBar;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
    this.tvCommissionAmt = tvCommissionAmt;
    this.tvCommissionDesc = tvCommissionDesc;
    this.tvCommissionType = tvCommissionType;
    this.tvCompany = tvCompany;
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
  public static ActivityStationingCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationingCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityStationingCommissionBinding>inflateInternal(inflater, R.layout.activity_stationing_commission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationingCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationingCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attaching mean the tree is returned with no parent.
    return ViewDataBinding.<ActivityStationingCommissionBinding>inflateInternal(inflater, R.layout.activity_stationing_commission, null, false, component);
  }

  public static ActivityStationingCommissionBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationingCommissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding against the activity_stationing_commission layout id and casts the
    // result to this type.
    return (ActivityStationingCommissionBinding)bind(component, view, R.layout.activity_stationing_commission);
  }
}

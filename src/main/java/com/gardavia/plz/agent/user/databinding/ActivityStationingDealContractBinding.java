/*
 * Holds the view references of the activity_stationing_deal_contract layout and one bindable
 * ReportListEntity. The static inflate and bind methods build an instance from that layout through
 * ViewDataBinding, optionally with a binding component. A subclass supplies the views through the
 * protected constructor and implements setData, while getData returns whatever was last stored.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;

public abstract class ActivityStationingDealContractBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RecyclerView rvContract;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitConfirm;

  /**
   * Written by the subclass's setData and read when bindings run. It is null until set.
   */
  @Bindable
  protected ReportListEntity mData;

  /**
   * The subclass constructor passes the views in exactly this parameter order, so any new
   * parameter needs a matching argument there.
   */
  protected ActivityStationingDealContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RelativeLayout rlTopView, RecyclerView rvContract,
      TextView titleTextView, TextView tvName, TextView tvPhone, TextView tvStatName,
      TextView tvTitle, TextView tvVisitConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTopView = rlTopView;
    this.rvContract = rvContract;
    this.titleTextView = titleTextView;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStatName = tvStatName;
    this.tvTitle = tvTitle;
    this.tvVisitConfirm = tvVisitConfirm;
  }

  /**
   * Implementations store the entity and request a rebind.
   */
  public abstract void setData(@Nullable ReportListEntity data);

  @Nullable
  public ReportListEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityStationingDealContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationingDealContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload taking an explicit binding component. It inflates this class's fixed
    // layout resource.
    return ViewDataBinding.<ActivityStationingDealContractBinding>inflateInternal(inflater, R.layout.activity_stationing_deal_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationingDealContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationingDealContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityStationingDealContractBinding>inflateInternal(inflater, R.layout.activity_stationing_deal_contract, null, false, component);
  }

  public static ActivityStationingDealContractBinding bind(@NonNull View view) {
    // The view must be the root of a view tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationingDealContractBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStationingDealContractBinding)bind(component, view, R.layout.activity_stationing_deal_contract);
  }
}

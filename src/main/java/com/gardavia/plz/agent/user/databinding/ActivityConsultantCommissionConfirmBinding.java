/*
 * Gives typed access to the views of the activity_consultant_commission_confirm layout, including
 * a RecyclerView, two SuperTextView widgets and a TitleBar. It also holds the ReportListEntity
 * those views describe. The static inflate and bind factories all end in the data-binding library,
 * which builds the concrete binding and passes the found views to the protected constructor. A
 * caller then supplies a report through setData. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;

public abstract class ActivityConsultantCommissionConfirmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottomOp;

  @NonNull
  public final LinearLayout llSelectBank;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RecyclerView rvConfirmCommission;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  @NonNull
  public final TextView tvCommissionAmt;

  @NonNull
  public final TextView tvCommissionBank;

  @NonNull
  public final TextView tvCommissionDesc;

  @NonNull
  public final TextView tvCommissionType;

  @NonNull
  public final SuperTextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSpotName;

  @NonNull
  public final SuperTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Report last passed to setData. getData returns it unchanged, and it is null before the first
   * call or after setData(null).
   */
  @Bindable
  protected ReportListEntity mData;

  /**
   * Each view argument is stored as given in a public final field. The argument order must match
   * the order the concrete binding uses when it pulls views out of its slot array, or views would
   * land in the wrong fields.
   */
  protected ActivityConsultantCommissionConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottomOp, LinearLayout llSelectBank,
      RelativeLayout rlTopView, RecyclerView rvConfirmCommission, TitleBar titleBar,
      TextView tvAgentName, TextView tvAgentPhone, TextView tvCommissionAmt,
      TextView tvCommissionBank, TextView tvCommissionDesc, TextView tvCommissionType,
      SuperTextView tvError, TextView tvName, TextView tvPhone, TextView tvSpotName,
      SuperTextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomOp = llBottomOp;
    this.llSelectBank = llSelectBank;
    this.rlTopView = rlTopView;
    this.rvConfirmCommission = rvConfirmCommission;
    this.titleBar = titleBar;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
    this.tvCommissionAmt = tvCommissionAmt;
    this.tvCommissionBank = tvCommissionBank;
    this.tvCommissionDesc = tvCommissionDesc;
    this.tvCommissionType = tvCommissionType;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSpotName = tvSpotName;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable ReportListEntity data);

  @Nullable
  public ReportListEntity getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is
   * returned without a parent.
   */
  @NonNull
  public static ActivityConsultantCommissionConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantCommissionConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultantCommissionConfirmBinding>inflateInternal(inflater, R.layout.activity_consultant_commission_confirm, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null root with attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivityConsultantCommissionConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantCommissionConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultantCommissionConfirmBinding>inflateInternal(inflater, R.layout.activity_consultant_commission_confirm, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_consultant_commission_confirm rather than
   * creating a new view tree.
   */
  @NonNull
  public static ActivityConsultantCommissionConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantCommissionConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityConsultantCommissionConfirmBinding)bind(component, view, R.layout.activity_consultant_commission_confirm);
  }
}

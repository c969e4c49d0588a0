/*
 * Gives typed access to the views of the activity_consultant_input_take_look layout. These include
 * an EditText, an image view, a RecyclerView, several layout containers and a plain View, plus the
 * ReportListEntity tied to the screen. Every inflate and bind factory goes through the
 * data-binding library, which creates the concrete binding and passes the located views into the
 * protected constructor. Callers provide the report through setData, and getData returns it.
 * Overloads lacking a component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;

public abstract class ActivityConsultantInputTakeLookBinding extends ViewDataBinding {
  @NonNull
  public final EditText etVisitSn;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llTakeNumber;

  @NonNull
  public final LinearLayout llTakeVoucher;

  @NonNull
  public final RelativeLayout rlSubmitTakeLook;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RecyclerView rvTakeLook;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmitTakeLook;

  @NonNull
  public final TextView tvTakeVoucher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTakeVoucher;

  /**
   * Holds the report last given to setData. It is null until one is set, and getData returns it
   * unchanged.
   */
  @Bindable
  protected ReportListEntity mData;

  /**
   * Called by the concrete binding with each view it found. The views are stored as passed in
   * public final fields, so the parameter order must match the order in which that binding
   * supplies them.
   */
  protected ActivityConsultantInputTakeLookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etVisitSn, ImageView ivQrCode, LinearLayout llTakeNumber,
      LinearLayout llTakeVoucher, RelativeLayout rlSubmitTakeLook, RelativeLayout rlTopView,
      RecyclerView rvTakeLook, TitleBar titleBar, TextView tvAgentName, TextView tvName,
      TextView tvPhone, TextView tvSubmitTakeLook, TextView tvTakeVoucher, TextView tvTitle,
      View viewTakeVoucher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVisitSn = etVisitSn;
    this.ivQrCode = ivQrCode;
    this.llTakeNumber = llTakeNumber;
    this.llTakeVoucher = llTakeVoucher;
    this.rlSubmitTakeLook = rlSubmitTakeLook;
    this.rlTopView = rlTopView;
    this.rvTakeLook = rvTakeLook;
    this.titleBar = titleBar;
    this.tvAgentName = tvAgentName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSubmitTakeLook = tvSubmitTakeLook;
    this.tvTakeVoucher = tvTakeVoucher;
    this.tvTitle = tvTitle;
    this.viewTakeVoucher = viewTakeVoucher;
  }

  public abstract void setData(@Nullable ReportListEntity data);

  @Nullable
  public ReportListEntity getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view has
   * no parent.
   */
  @NonNull
  public static ActivityConsultantInputTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantInputTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultantInputTakeLookBinding>inflateInternal(inflater, R.layout.activity_consultant_input_take_look, root, attachToRoot, component);
  }

  /**
   * Behaves like a null root with attachToRoot false, using the default binding component.
   */
  @NonNull
  public static ActivityConsultantInputTakeLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantInputTakeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultantInputTakeLookBinding>inflateInternal(inflater, R.layout.activity_consultant_input_take_look, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_consultant_input_take_look instead of
   * inflating a fresh one.
   */
  @NonNull
  public static ActivityConsultantInputTakeLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantInputTakeLookBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityConsultantInputTakeLookBinding)bind(component, view, R.layout.activity_consultant_input_take_look);
  }
}

/*
 * Holds typed references to the views of the customer report screen and one bindable
 * MallDetailEntity. The inflate overloads build a view tree from R.layout.activity_report_customer
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already
 * inflated from that layout. setData is abstract, so the subclass decides which views follow the
 * entity. getData returns whatever was last stored in mData.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.MallDetailEntity;

public abstract class ActivityReportCustomerBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComments;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBrokerageRate;

  @NonNull
  public final SuperTextView tvSubmitReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts null and changes only through setData; a subclass reports changes with
   * notifyPropertyChanged using this variable's id.
   */
  @Bindable
  protected MallDetailEntity mData;

  /**
   * View arguments arrive in field order. The three EditTexts share a type, so swapping
   * etComments, etName and etPhone compiles but mislabels the inputs.
   */
  protected ActivityReportCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etComments, EditText etName, EditText etPhone, ImageView ivCover,
      ImageView ivVideo, TitleBar titleBar, TextView tvBrokerageRate, SuperTextView tvSubmitReport,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComments = etComments;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.titleBar = titleBar;
    this.tvBrokerageRate = tvBrokerageRate;
    this.tvSubmitReport = tvSubmitReport;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implementation also schedules a rebind, so the views update later rather than
   * during the call.
   */
  public abstract void setData(@Nullable MallDetailEntity Data);

  @Nullable
  public MallDetailEntity getData() {
    return mData;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityReportCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportCustomerBinding>inflateInternal(inflater, R.layout.activity_report_customer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null root and attachToRoot false.
   */
  @NonNull
  public static ActivityReportCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportCustomerBinding>inflateInternal(inflater, R.layout.activity_report_customer, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_report_customer.
   */
  public static ActivityReportCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportCustomerBinding)bind(component, view, R.layout.activity_report_customer);
  }
}

/*
 * Declares the typed view references and the bound ReportListEntity for the item_consultant_report
 * layout, plus static inflate and bind entry points. Each entry point passes the layout id to
 * ViewDataBinding, which creates the concrete binding and returns it. Callers then supply the
 * entity through setData and read it back through getData.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;

public abstract class ItemConsultantReportBinding extends ViewDataBinding {
  /**
   * One of five views passed in by the subclass constructor; final, so each stays tied to one
   * inflated tree.
   */
  @NonNull
  public final SuperTextView opView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateDate;

  @Bindable
  protected ReportListEntity mData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already cast and are stored as given.
   */
  protected ItemConsultantReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView opView, TextView tvComments, TextView tvStatName, TextView tvTitle,
      TextView tvUpdateDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.opView = opView;
    this.tvComments = tvComments;
    this.tvStatName = tvStatName;
    this.tvTitle = tvTitle;
    this.tvUpdateDate = tvUpdateDate;
  }

  /**
   * The concrete binding stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable ReportListEntity data);

  @Nullable
  public ReportListEntity getData() {
    // Returns null until setData has been called, or after setData(null).
    return mData;
  }

  @NonNull
  public static ItemConsultantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsultantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConsultantReportBinding>inflateInternal(inflater, R.layout.item_consultant_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConsultantReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsultantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<ItemConsultantReportBinding>inflateInternal(inflater, R.layout.item_consultant_report, null, false, component);
  }

  public static ItemConsultantReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConsultantReportBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from item_consultant_report; the layout id tells the mapper
    // which binding class to build, and the result is cast to this type.
    return (ItemConsultantReportBinding)bind(component, view, R.layout.item_consultant_report);
  }
}

/*
 * Declares a typed handle for the consultant's mall list item, item_consultant_my_mall. Its views
 * are public fields, including a SuperTextView for the commission title, and it keeps the
 * MyMallEntity being shown. Instances come from inflate, which builds the layout, or from bind,
 * which wraps an existing view. Both pass through ViewDataBinding with that one layout id, and a
 * subclass implements setData to push the entity into the views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.MyMallEntity;

public abstract class ItemConsultantMyMallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final SuperTextView tvCommissionTitle;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * The entity on display. It is null until setData runs and getData returns it.
   */
  @Bindable
  protected MyMallEntity mData;

  /**
   * The parameter order has to match the subclass's super call, because the six TextView
   * parameters could be swapped without a compile error.
   */
  protected ItemConsultantMyMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivState, TextView tvAddress, TextView tvArea, TextView tvCommission,
      SuperTextView tvCommissionTitle, TextView tvRent, TextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCommission = tvCommission;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvRent = tvRent;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * A subclass turns the entity into view contents. Null is allowed by the annotation.
   */
  public abstract void setData(@Nullable MyMallEntity data);

  @Nullable
  public MyMallEntity getData() {
    return mData;
  }

  /**
   * Inflates under an optional parent with the default component. The view is added to the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static ItemConsultantMyMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end in this call or the one below, and both use item_consultant_my_mall.
   */
  @NonNull
  @Deprecated
  public static ItemConsultantMyMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConsultantMyMallBinding>inflateInternal(inflater, R.layout.item_consultant_my_mall, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout params come from a container.
   */
  @NonNull
  public static ItemConsultantMyMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsultantMyMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConsultantMyMallBinding>inflateInternal(inflater, R.layout.item_consultant_my_mall, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of creating a new one.
   */
  public static ItemConsultantMyMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup result is cast to this type, so the view has to come from item_consultant_my_mall.
   */
  @Deprecated
  public static ItemConsultantMyMallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemConsultantMyMallBinding)bind(component, view, R.layout.item_consultant_my_mall);
  }
}

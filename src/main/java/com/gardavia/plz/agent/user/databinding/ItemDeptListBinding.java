/*
 * Declares the binding type for the item_dept_list row. It holds a right-arrow ImageView, a plain
 * View named lineView, a container LinearLayout, TextViews for the department name and member
 * count, and a bindable DeptListEntity. Static factories inflate item_dept_list or wrap an
 * existing view of it. Each resolves to inflateInternal or bind with that layout id, and a
 * subclass implements setData.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.group.DeptListEntity;

public abstract class ItemDeptListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvMemberCount;

  @Bindable
  protected DeptListEntity mData;

  /**
   * The five views are assigned once here and stay the same for the binding's lifetime.
   */
  protected ItemDeptListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRightArrow, View lineView, LinearLayout llContainerView,
      TextView tvDeptName, TextView tvMemberCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightArrow = ivRightArrow;
    this.lineView = lineView;
    this.llContainerView = llContainerView;
    this.tvDeptName = tvDeptName;
    this.tvMemberCount = tvMemberCount;
  }

  /**
   * Abstract: how the entity reaches the views is decided by the subclass.
   */
  public abstract void setData(@Nullable DeptListEntity data);

  /**
   * Returns the stored reference as is, null before any setData.
   */
  @Nullable
  public DeptListEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with item_dept_list; the component may be null.
    return ViewDataBinding.<ItemDeptListBinding>inflateInternal(inflater, R.layout.item_dept_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Created detached, with no parent layout parameters.
    return ViewDataBinding.<ItemDeptListBinding>inflateInternal(inflater, R.layout.item_dept_list, null, false, component);
  }

  public static ItemDeptListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeptListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_dept_list.
    return (ItemDeptListBinding)bind(component, view, R.layout.item_dept_list);
  }
}

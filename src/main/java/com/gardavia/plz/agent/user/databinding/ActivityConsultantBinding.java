/*
 * Gives typed access to the views of the activity_consultant layout and to the UserInfoEntity
 * shown there. Each inflate and bind factory ends in the data-binding library, which builds the
 * concrete subclass and passes the located views to the protected constructor. Callers then hand a
 * user to setData. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so the deprecated ones taking a component are only needed
 * with a custom binding component.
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

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity;
import com.gardavia.plz.agent.user.R;

public abstract class ActivityConsultantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llReportView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMyReportCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSex;

  /**
   * Last value passed to setData, returned by getData and read when the text views are filled; it
   * is null until set.
   */
  @Bindable
  protected UserInfoEntity mData;

  /**
   * Invoked by the concrete binding after it has found each view; the references go into public
   * final fields, so they stay fixed for the life of the binding.
   */
  protected ActivityConsultantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, LinearLayout llDynamic, LinearLayout llReportView, TitleBar titleBar,
      TextView tvMyReportCount, TextView tvName, TextView tvRegion, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llDynamic = llDynamic;
    this.llReportView = llReportView;
    this.titleBar = titleBar;
    this.tvMyReportCount = tvMyReportCount;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvSex = tvSex;
  }

  public abstract void setData(@Nullable UserInfoEntity data);

  @Nullable
  public UserInfoEntity getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new root view is not
   * added to it.
   */
  @NonNull
  public static ActivityConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultantBinding>inflateInternal(inflater, R.layout.activity_consultant, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false, so the returned root view has no parent yet.
   */
  @NonNull
  public static ActivityConsultantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultantBinding>inflateInternal(inflater, R.layout.activity_consultant, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_consultant instead of inflating a new one.
   */
  @NonNull
  public static ActivityConsultantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConsultantBinding)bind(component, view, R.layout.activity_consultant);
  }
}

/*
 * Holds typed references to ten views of activity_mall_manage_detail, among them a banner, two
 * recycler views and a title bar. Static methods inflate that layout or bind an existing view of
 * it. Unlike the join and office bindings, it declares no data variable, so callers work with the
 * view fields directly. The constructor stores each view once, and the factories pass this
 * layout's id to ViewDataBinding.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.user.R;
import com.youth.banner.Banner;

public abstract class ActivityMallManageDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerMall;

  @NonNull
  public final RecyclerView mStatusRecyclerView;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvIssueTime;

  /**
   * This field is a SuperTextView rather than a plain TextView, so the subclass must cast its slot
   * to that type.
   */
  @NonNull
  public final SuperTextView tvLookInfo;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order decides which slot lands in which field. The two RecyclerView parameters share
   * a type, so swapping them would still compile but would mix up the fields.
   */
  protected ActivityMallManageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerMall, RecyclerView mStatusRecyclerView,
      RecyclerView rvLabel, TitleBar titleBar, TextView tvArea, TextView tvIssueTime,
      SuperTextView tvLookInfo, TextView tvOpen, TextView tvRent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMall = bannerMall;
    this.mStatusRecyclerView = mStatusRecyclerView;
    this.rvLabel = rvLabel;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvIssueTime = tvIssueTime;
    this.tvLookInfo = tvLookInfo;
    this.tvOpen = tvOpen;
    this.tvRent = tvRent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMallManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMallManageDetailBinding>inflateInternal(inflater, R.layout.activity_mall_manage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMallManageDetailBinding>inflateInternal(inflater, R.layout.activity_mall_manage_detail, null, false, component);
  }

  public static ActivityMallManageDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallManageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class pick the binding for this view.
    return (ActivityMallManageDetailBinding)bind(component, view, R.layout.activity_mall_manage_detail);
  }
}

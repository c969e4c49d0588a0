/*
 * Exposes typed references to eleven views of activity_office_manage_detail and a bindable
 * OfficeDetailResponse. Static methods inflate that layout or wrap an existing view of it. The
 * protected constructor fixes every view field once. setData is left to a subclass, and getData
 * returns whatever was last stored. The overloads without a component use DataBindingUtil's
 * default component and pass this layout id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse;
import com.gardavia.plz.agent.user.R;
import com.youth.banner.Banner;

public abstract class ActivityOfficeManageDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerOffice;

  @NonNull
  public final RecyclerView mStatusRecyclerView;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  /**
   * tvBuyVip and tvLookInfo are SuperTextViews; the other text fields are plain TextViews.
   */
  @NonNull
  public final SuperTextView tvBuyVip;

  @NonNull
  public final TextView tvIssueTime;

  @NonNull
  public final SuperTextView tvLookInfo;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvRentDaily;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by a subclass's setData; null until then.
   */
  @Bindable
  protected OfficeDetailResponse mData;

  /**
   * Arguments map to fields by position. Several share a type (two RecyclerViews, two
   * SuperTextViews, many TextViews), so passing them out of order still compiles but fills the
   * wrong fields.
   */
  protected ActivityOfficeManageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerOffice, RecyclerView mStatusRecyclerView,
      RecyclerView rvLabel, TitleBar titleBar, TextView tvArea, SuperTextView tvBuyVip,
      TextView tvIssueTime, SuperTextView tvLookInfo, TextView tvRent, TextView tvRentDaily,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerOffice = bannerOffice;
    this.mStatusRecyclerView = mStatusRecyclerView;
    this.rvLabel = rvLabel;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvBuyVip = tvBuyVip;
    this.tvIssueTime = tvIssueTime;
    this.tvLookInfo = tvLookInfo;
    this.tvRent = tvRent;
    this.tvRentDaily = tvRentDaily;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public OfficeDetailResponse getData() {
    // Returns null when no response has been set.
    return mData;
  }

  /**
   * Implemented by a subclass; null is allowed.
   */
  public abstract void setData(@Nullable OfficeDetailResponse Data);

  @NonNull
  public static ActivityOfficeManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficeManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityOfficeManageDetailBinding>inflateInternal(inflater, R.layout.activity_office_manage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfficeManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficeManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated without container layout parameters and left
    // unattached.
    return ViewDataBinding.<ActivityOfficeManageDetailBinding>inflateInternal(inflater, R.layout.activity_office_manage_detail, null, false, component);
  }

  public static ActivityOfficeManageDetailBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficeManageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (ActivityOfficeManageDetailBinding)bind(component, view, R.layout.activity_office_manage_detail);
  }
}

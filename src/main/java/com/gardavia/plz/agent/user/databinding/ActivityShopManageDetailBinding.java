/*
 * Exposes the views of the activity_shop_manage_detail layout as final fields and carries one
 * bound variable, a ShopDetailResponse. The static inflate and bind overloads all end in the data
 * binding library's inflateInternal or bind, which build the concrete subclass and hand its
 * constructor the located views. Once the binding is built, callers pass the response to setData.
 * The subclass stores it in mData and schedules a rebind, and getData returns whatever was stored
 * last.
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
import com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse;
import com.gardavia.plz.agent.user.R;
import com.youth.banner.Banner;

public abstract class ActivityShopManageDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerShop;

  @NonNull
  public final RecyclerView mStatusRecyclerView;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final SuperTextView tvBuyVip;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvIssueTime;

  @NonNull
  public final SuperTextView tvLookInfo;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ShopDetailResponse mData;

  /**
   * Only stores views that the subclass has already located. _localFieldCount tells the base class
   * how many observable fields the subclass watches.
   */
  protected ActivityShopManageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerShop, RecyclerView mStatusRecyclerView,
      RecyclerView rvLabel, TitleBar titleBar, TextView tvArea, SuperTextView tvBuyVip,
      TextView tvFloor, TextView tvIssueTime, SuperTextView tvLookInfo, TextView tvRent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerShop = bannerShop;
    this.mStatusRecyclerView = mStatusRecyclerView;
    this.rvLabel = rvLabel;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvBuyVip = tvBuyVip;
    this.tvFloor = tvFloor;
    this.tvIssueTime = tvIssueTime;
    this.tvLookInfo = tvLookInfo;
    this.tvRent = tvRent;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable ShopDetailResponse data);

  @Nullable
  public ShopDetailResponse getData() {
    return mData;
  }

  @NonNull
  public static ActivityShopManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged. With attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityShopManageDetailBinding>inflateInternal(inflater, R.layout.activity_shop_manage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityShopManageDetailBinding>inflateInternal(inflater, R.layout.activity_shop_manage_detail, null, false, component);
  }

  public static ActivityShopManageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopManageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_shop_manage_detail, and the result is cast to this type.
    return (ActivityShopManageDetailBinding)bind(component, view, R.layout.activity_shop_manage_detail);
  }
}

/*
 * Declares a typed handle for a shop row in the recycle-bin list. It holds the views of
 * item_business_manage_shop_recycle_bin as public fields, plus the ShopManageResponse on display.
 * Factory methods either inflate that layout or wrap an existing view, and all of them go through
 * ViewDataBinding with the one layout id. setData is left to the subclass, which stores the
 * response and queues the view updates. Compared with the shop-management row, it adds llDelete
 * and llRecovery and has no click, cost, promotion or state views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse;

/**
 * Abstract because setData is implemented by the subclass; this level only holds the fields and
 * the factories.
 */
public abstract class ItemBusinessManageShopRecycleBinBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCoverContainer;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvRentDaily;

  @NonNull
  public final TextView tvTitle;

  /**
   * The current response. It is null until setData runs and getData returns it unchanged.
   */
  @Bindable
  protected ShopManageResponse mData;

  /**
   * Stores the views already found in the inflated tree. The parameter order has to match the
   * subclass's super call, because several parameters share a type and a swap would still compile.
   */
  protected ItemBusinessManageShopRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCoverContainer, ImageView ivCheck, ImageView ivCover,
      ImageView ivVideo, LinearLayout llCheck, LinearLayout llDelete, LinearLayout llRecovery,
      TextView tvAddress, TextView tvArea, TextView tvPopularType, TextView tvRentDaily,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCoverContainer = flCoverContainer;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvPopularType = tvPopularType;
    this.tvRentDaily = tvRentDaily;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind. Null is accepted.
   */
  public abstract void setData(@Nullable ShopManageResponse data);

  @Nullable
  public ShopManageResponse getData() {
    return mData;
  }

  /**
   * Uses the default component. The parent supplies layout params and receives the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemBusinessManageShopRecycleBinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in this call or the one below, and both are tied to
   * item_business_manage_shop_recycle_bin.
   */
  @NonNull
  @Deprecated
  public static ItemBusinessManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageShopRecycleBinBinding>inflateInternal(inflater, R.layout.item_business_manage_shop_recycle_bin, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: there are no layout params from a container and no attachment.
   */
  @NonNull
  public static ItemBusinessManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageShopRecycleBinBinding>inflateInternal(inflater, R.layout.item_business_manage_shop_recycle_bin, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, rather than inflating a new one.
   */
  public static ItemBusinessManageShopRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view has to come from the recycle-bin layout.
   */
  @Deprecated
  public static ItemBusinessManageShopRecycleBinBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBusinessManageShopRecycleBinBinding)bind(component, view, R.layout.item_business_manage_shop_recycle_bin);
  }
}

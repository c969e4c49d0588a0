/*
 * Declares a typed handle for the shop-management row layout item_business_manage_shop. It exposes
 * every view in that layout as a public field and keeps the ShopManageResponse being shown.
 * Callers get an instance from inflate or bind, which all reach ViewDataBinding with that one
 * layout id, and then pass a row's response to setData. The subclass turns that response into view
 * updates on the next rebind. The view fields are fixed at construction, so over the binding's
 * life only mData changes.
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
 * Abstract because setData has no body here: this level fixes the view fields and the factory
 * methods, and the subclass supplies the binding logic.
 */
public abstract class ItemBusinessManageShopBinding extends ViewDataBinding {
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
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvMallOpera;

  @NonNull
  public final TextView tvMallPromotion;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvRentDaily;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * The row's current response. The subclass's setData writes it and getData reads it back, and it
   * is null until the first setData call.
   */
  @Bindable
  protected ShopManageResponse mData;

  /**
   * Stores the views that were already found in the inflated tree. _localFieldCount is the number
   * of observable fields the subclass tracks, and the subclass passes 0. Many parameters share the
   * TextView type, so a swapped argument in the subclass's super call would still compile.
   */
  protected ItemBusinessManageShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCoverContainer, ImageView ivCheck, ImageView ivCover, ImageView ivVideo,
      LinearLayout llCheck, TextView tvAddress, TextView tvArea, TextView tvClick, TextView tvCost,
      TextView tvMallOpera, TextView tvMallPromotion, TextView tvPopularType, TextView tvPromotion,
      TextView tvRentDaily, TextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCoverContainer = flCoverContainer;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvRentDaily = tvRentDaily;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value, sets its dirty bit and queues a rebind. Null is accepted and
   * leaves the bound text views empty.
   */
  public abstract void setData(@Nullable ShopManageResponse data);

  @Nullable
  public ShopManageResponse getData() {
    return mData;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, the parent only supplies
   * layout params and the new view is not added to it.
   */
  @NonNull
  public static ItemBusinessManageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end in this call or the one further down, and both are tied to
   * item_business_manage_shop.
   */
  @NonNull
  @Deprecated
  public static ItemBusinessManageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageShopBinding>inflateInternal(inflater, R.layout.item_business_manage_shop, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemBusinessManageShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessManageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageShopBinding>inflateInternal(inflater, R.layout.item_business_manage_shop, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ItemBusinessManageShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup result is cast to this type, so the view has to come from
   * item_business_manage_shop.
   */
  @Deprecated
  public static ItemBusinessManageShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBusinessManageShopBinding)bind(component, view, R.layout.item_business_manage_shop);
  }
}

/*
 * Declares the views of the shop row layout as public final fields, along with the
 * CoorShopManageResponse they show. The inflate and bind helpers create a binding for
 * item_cooperation_manage_shop and return it as this type. The implementation in this package
 * receives the views from mapBindings, passes them to the constructor here, and implements setData
 * to store the value and schedule a rebind. Views that the bindings never write, such as ivCheck,
 * llCheck, ivCover and the mall texts, are exposed here too, so any image or listener on them is
 * set by the caller.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse;

/**
 * Holds the views of item_cooperation_manage_shop (a "我有商铺" cooperation row) and its
 * CoorShopManageResponse.
 */
public abstract class ItemCooperationManageShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final RelativeLayout rlCoopContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  /**
   * The implementation writes the fund demand text (fundDemandStr) here.
   */
  @NonNull
  public final TextView tvCapital;

  /**
   * Receives the click count (countClickStr).
   */
  @NonNull
  public final TextView tvClick;

  /**
   * Receives the consume count (countConsumeStr).
   */
  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvMallOpera;

  @NonNull
  public final TextView tvMallPromotion;

  @NonNull
  public final TextView tvPopularType;

  /**
   * Receives the show count (countShowStr).
   */
  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by setData. It may be null.
   */
  @Bindable
  protected CoorShopManageResponse mData;

  /**
   * Views are assigned in parameter order. A subclass must pass them in that order.
   */
  protected ItemCooperationManageShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivCover, ImageView ivVideo, LinearLayout llCheck, RelativeLayout rlCoopContainer, TextView tvAddress, TextView tvArea, TextView tvCapital, TextView tvClick, TextView tvCost, TextView tvMallOpera, TextView tvMallPromotion, TextView tvPopularType, TextView tvPromotion, TextView tvState, TextView tvTitle) {
    // _localFieldCount is the number of observed fields; the shop implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.rlCoopContainer = rlCoopContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCapital = tvCapital;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable CoorShopManageResponse data);

  @Nullable
  public CoorShopManageResponse getData() {
    // Null until setData is first called, and null again after setData(null).
    return mData;
  }

  @NonNull
  public static ItemCooperationManageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding; the view is attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCooperationManageShopBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCooperationManageShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no parent layout params until it is added somewhere.
    return ViewDataBinding.<ItemCooperationManageShopBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_shop, null, false, component);
  }

  public static ItemCooperationManageShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCooperationManageShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from item_cooperation_manage_shop.
    return (ItemCooperationManageShopBinding)bind(component, view, R.layout.item_cooperation_manage_shop);
  }
}

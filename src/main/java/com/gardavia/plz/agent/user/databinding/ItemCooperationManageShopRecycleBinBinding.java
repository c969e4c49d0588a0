/*
 * Declares the views of the binned shop row as public final fields, along with the
 * CoorShopManageResponse they show. The inflate and bind helpers produce a binding for
 * item_cooperation_manage_shop_recycle_bin. The implementation in this package collects the views,
 * passes them to the constructor here and implements setData. The delete, restore, check and cover
 * views are never written by the bindings, so their images and click handling are left to the
 * caller.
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
 * Holds the views of item_cooperation_manage_shop_recycle_bin (a binned "我有商铺" row) and its
 * CoorShopManageResponse.
 */
public abstract class ItemCooperationManageShopRecycleBinBinding extends ViewDataBinding {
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
  public final RelativeLayout rlCoopCoverContainer;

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
   * Both its text and its visibility come from the data.
   */
  @NonNull
  public final TextView tvPopularType;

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
  protected ItemCooperationManageShopRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivCover, ImageView ivVideo, LinearLayout llCheck, LinearLayout llDelete, LinearLayout llRecovery, RelativeLayout rlCoopCoverContainer, TextView tvAddress, TextView tvArea, TextView tvCapital, TextView tvPopularType, TextView tvTitle) {
    // The recycle-bin implementation passes 0 local fields, so nothing inside the data is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.rlCoopCoverContainer = rlCoopCoverContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCapital = tvCapital;
    this.tvPopularType = tvPopularType;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setData(@Nullable CoorShopManageResponse data);

  @Nullable
  public CoorShopManageResponse getData() {
    // The last value given to setData; null before the first call.
    return mData;
  }

  @NonNull
  public static ItemCooperationManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemCooperationManageShopRecycleBinBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_shop_recycle_bin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCooperationManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageShopRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ItemCooperationManageShopRecycleBinBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_shop_recycle_bin, null, false, component);
  }

  public static ItemCooperationManageShopRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCooperationManageShopRecycleBinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ItemCooperationManageShopRecycleBinBinding)bind(component, view, R.layout.item_cooperation_manage_shop_recycle_bin);
  }
}

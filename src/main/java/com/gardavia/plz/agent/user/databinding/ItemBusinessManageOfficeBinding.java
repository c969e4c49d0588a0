/*
 * Declares the binding for an office listing item in business management. It exposes image views,
 * a check row, a cover container and a set of text views, holds one shop management response as
 * its data variable, and offers static factories to inflate the layout or bind to an existing
 * view. The concrete subclass fills only some of these views from the response; the rest, such as
 * the check row and cover, are left to the code that holds the binding.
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

public abstract class ItemBusinessManageOfficeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Row around the check image. It is found by id only and the binding writes no data to it, so
   * its state is set by the code holding the binding.
   */
  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final FrameLayout mOfficeCoverContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCost;

  /**
   * Found by id only and never written by the binding, unlike the text views that show response
   * values.
   */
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
   * Null until setData runs; getData returns whatever was stored last, including null.
   */
  @Bindable
  protected ShopManageResponse mData;

  /**
   * Views arrive already found in the inflated layout, in the order of the fields above rather
   * than in their slot order in the layout.
   */
  protected ItemBusinessManageOfficeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivCover, ImageView ivVideo,
      LinearLayout llCheck, FrameLayout mOfficeCoverContainer, TextView tvAddress,
      TextView tvClick, TextView tvCost, TextView tvMallOpera, TextView tvMallPromotion,
      TextView tvPopularType, TextView tvPromotion, TextView tvRentDaily, TextView tvState,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.mOfficeCoverContainer = mOfficeCoverContainer;
    this.tvAddress = tvAddress;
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

  public abstract void setData(@Nullable ShopManageResponse data);

  @Nullable
  public ShopManageResponse getData() {
    return mData;
  }

  /**
   * Passes the default component from DataBindingUtil. With attachToRoot true, the inflated view
   * is added to root at once, as LayoutInflater does.
   */
  @NonNull
  public static ItemBusinessManageOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBusinessManageOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageOfficeBinding>inflateInternal(inflater, R.layout.item_business_manage_office, root, attachToRoot, component);
  }

  /**
   * Parentless form: the result is not attached and takes its size from whatever parent it is
   * later added to.
   */
  @NonNull
  public static ItemBusinessManageOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBusinessManageOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageOfficeBinding>inflateInternal(inflater, R.layout.item_business_manage_office, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example a recycled list row, instead of
   * creating new views.
   */
  public static ItemBusinessManageOfficeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusinessManageOfficeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBusinessManageOfficeBinding)bind(component, view, R.layout.item_business_manage_office);
  }
}

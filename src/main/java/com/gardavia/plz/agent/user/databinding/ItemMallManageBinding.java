/*
 * Declares the view references, the data property and the static factories for the
 * item_mall_manage row, which shows a MallManageResponse. Compared with the join rows, it adds a
 * video icon, address, area, daily rent and status views, plus a cover container. The factories
 * inflate the layout or look up the binding for an existing view and return the concrete subclass,
 * which stores the views through the protected constructor and implements setData.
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
import com.gardavia.plz.agent.user.entity.response.MallManageResponse;

public abstract class ItemMallManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final FrameLayout rlCoverContainer;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MallManageResponse mData;

  /**
   * Sixteen views arrive in this exact order; swapping two arguments of the same type would still
   * compile but bind the wrong view.
   */
  protected ItemMallManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivCover, ImageView ivVideo, LinearLayout llCheck,
      FrameLayout rlCoverContainer, TextView tvAddress, TextView tvArea, TextView tvClick,
      TextView tvCost, TextView tvMallOpera, TextView tvMallPromotion, TextView tvPopularType,
      TextView tvPromotion, TextView tvRentDaily, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.rlCoverContainer = rlCoverContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvRentDaily = tvRentDaily;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete class, and accepts null.
   */
  public abstract void setData(@Nullable MallManageResponse data);

  @Nullable
  public MallManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemMallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the row is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; inflates R.layout.item_mall_manage and returns the binding the library
    // produces for it.
    return ViewDataBinding.<ItemMallManageBinding>inflateInternal(inflater, R.layout.item_mall_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemMallManageBinding>inflateInternal(inflater, R.layout.item_mall_manage, null, false, component);
  }

  public static ItemMallManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view by this layout id, cast to this type.
    return (ItemMallManageBinding)bind(component, view, R.layout.item_mall_manage);
  }
}

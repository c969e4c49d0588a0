/*
 * Declares the view references and the data property for the item_join_manage row layout, plus
 * static factories that inflate that layout or attach to an already inflated view. Each factory
 * ends in ViewDataBinding.inflateInternal or bind with the layout id. The concrete subclass they
 * return fills the final view fields through the protected constructor and implements setData.
 * getData returns mData, which stays null until setData stores a value.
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
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse;

public abstract class ItemJoinManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final FrameLayout rlJoinContainer;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvInvest;

  @NonNull
  public final TextView tvMallOpera;

  @NonNull
  public final TextView tvMallPromotion;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvShopNumber;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected JoinManageResponse mData;

  /**
   * Subclasses pass the located views in exactly this order. Each view is stored once and never
   * reassigned.
   */
  protected ItemJoinManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivCover, LinearLayout llCheck, FrameLayout rlJoinContainer,
      TextView tvClick, TextView tvCost, TextView tvInvest, TextView tvMallOpera,
      TextView tvMallPromotion, TextView tvPopularType, TextView tvPromotion, TextView tvShopNumber,
      TextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.llCheck = llCheck;
    this.rlJoinContainer = rlJoinContainer;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvInvest = tvInvest;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvShopNumber = tvShopNumber;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable JoinManageResponse data);

  @Nullable
  public JoinManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemJoinManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is false, root only provides layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the overloads without a component reach it through
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ItemJoinManageBinding>inflateInternal(inflater, R.layout.item_join_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJoinManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemJoinManageBinding>inflateInternal(inflater, R.layout.item_join_manage, null, false, component);
  }

  public static ItemJoinManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemJoinManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an existing view by this layout id and casts it to this type.
    return (ItemJoinManageBinding)bind(component, view, R.layout.item_join_manage);
  }
}

/*
 * Declares the view references, the data property and the static factories for the
 * item_join_manage_recycle_bin row. This row shows the same JoinManageResponse data as the
 * join-management row, but has delete and recovery containers and a cover frame instead of the
 * status text. The factories inflate the layout or attach to an existing view and return the
 * concrete subclass, which fills the final fields and implements setData.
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

public abstract class ItemJoinManageRecycleBinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final FrameLayout rlJoinRecycleCover;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvInvest;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvShopNumber;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected JoinManageResponse mData;

  /**
   * The concrete class passes views in this parameter order; after assignment the fields never
   * change.
   */
  protected ItemJoinManageRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivCover, LinearLayout llCheck,
      LinearLayout llDelete, LinearLayout llRecovery, FrameLayout rlJoinRecycleCover,
      TextView tvClick, TextView tvCost, TextView tvInvest, TextView tvPopularType,
      TextView tvPromotion, TextView tvShopNumber, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.llCheck = llCheck;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.rlJoinRecycleCover = rlJoinRecycleCover;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvInvest = tvInvest;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvShopNumber = tvShopNumber;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable JoinManageResponse data);

  @Nullable
  public JoinManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemJoinManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and attachToRoot decides
    // whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the component argument is passed unchanged to inflateInternal.
    return ViewDataBinding.<ItemJoinManageRecycleBinBinding>inflateInternal(inflater, R.layout.item_join_manage_recycle_bin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJoinManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the row root are ignored when it is
    // inflated.
    return ViewDataBinding.<ItemJoinManageRecycleBinBinding>inflateInternal(inflater, R.layout.item_join_manage_recycle_bin, null, false, component);
  }

  public static ItemJoinManageRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemJoinManageRecycleBinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for an already inflated view by this layout id and casts it to this type.
    return (ItemJoinManageRecycleBinBinding)bind(component, view, R.layout.item_join_manage_recycle_bin);
  }
}

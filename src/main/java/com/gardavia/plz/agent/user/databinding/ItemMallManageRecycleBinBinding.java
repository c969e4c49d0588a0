/*
 * Declares the views of the recycle-bin mall row and the static ways to get a binding for the
 * item_mall_manage_recycle_bin layout, either by inflating it fresh or by attaching to a view
 * already inflated from it. The concrete subclass supplies setData and the writing of views. This
 * class only holds the view references and the last data object, which getData returns.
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

@SuppressWarnings("deprecation")
public abstract class ItemMallManageRecycleBinBinding extends ViewDataBinding {

  /**
   * Holds the last object passed to setData. It is null until then, and getData returns it as is.
   */
  @Bindable
  protected MallManageResponse mData;

  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final ImageView ivVideo;
  @NonNull
  public final LinearLayout llDelete;
  @NonNull
  public final LinearLayout llRecovery;
  @NonNull
  public final FrameLayout rlMallCoverContainer;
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
   * Stores each view handed in by the subclass. The references are final, so a binding stays tied
   * to one inflated row for its lifetime.
   */
  protected ItemMallManageRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivCover, ImageView ivVideo,
      LinearLayout llDelete, LinearLayout llRecovery, FrameLayout rlMallCoverContainer,
      TextView tvAddress, TextView tvArea, TextView tvPopularType, TextView tvRentDaily,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.rlMallCoverContainer = rlMallCoverContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvPopularType = tvPopularType;
    this.tvRentDaily = tvRentDaily;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable MallManageResponse Data);

  @Nullable
  public MallManageResponse getData() {
    return mData;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false the caller adds the returned
   * root to the parent itself, while the parent is still used to build the root's layout params.
   */
  @NonNull
  public static ItemMallManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemMallManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMallManageRecycleBinBinding>inflateInternal(inflater, R.layout.item_mall_manage_recycle_bin, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemMallManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemMallManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMallManageRecycleBinBinding>inflateInternal(inflater, R.layout.item_mall_manage_recycle_bin, null, false, component);
  }
  /**
   * Works on a view already inflated from item_mall_manage_recycle_bin. The result is cast to this
   * type.
   */
  @NonNull
  public static ItemMallManageRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemMallManageRecycleBinBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMallManageRecycleBinBinding)bind(component, view, R.layout.item_mall_manage_recycle_bin);
  }
}

/*
 * Declares the binding for an office row in a recycle bin list. Besides the cover, video marker
 * and listing text, it exposes a check row and two action rows for deleting and recovering, holds
 * one shop management response as its data variable, and offers factories to inflate the layout or
 * bind an existing view. The concrete subclass writes only the title, address, rent, popular type
 * and video marker; the check, delete and recovery rows are left to the code holding the binding.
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

public abstract class ItemBusinessManageOfficeRecycleBinBinding extends ViewDataBinding {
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

  /**
   * Action row found by id only. The binding writes nothing to it and attaches no listener.
   */
  @NonNull
  public final LinearLayout llDelete;

  /**
   * Like the delete row, it is found by id and never written by the binding.
   */
  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvRentDaily;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by setData and returned by getData; null before the first set.
   */
  @Bindable
  protected ShopManageResponse mData;

  /**
   * The local field count is passed on to the base class, which uses it to size observer tracking;
   * the views follow in field order.
   */
  protected ItemBusinessManageOfficeRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCoverContainer, ImageView ivCheck, ImageView ivCover,
      ImageView ivVideo, LinearLayout llCheck, LinearLayout llDelete, LinearLayout llRecovery,
      TextView tvAddress, TextView tvPopularType, TextView tvRentDaily, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCoverContainer = flCoverContainer;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.tvAddress = tvAddress;
    this.tvPopularType = tvPopularType;
    this.tvRentDaily = tvRentDaily;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable ShopManageResponse data);

  @Nullable
  public ShopManageResponse getData() {
    return mData;
  }

  /**
   * Supplies the default component. Giving a parent lets the root's layout parameters be read even
   * when attachToRoot is false.
   */
  @NonNull
  public static ItemBusinessManageOfficeRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBusinessManageOfficeRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageOfficeRecycleBinBinding>inflateInternal(inflater, R.layout.item_business_manage_office_recycle_bin, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached.
   */
  @NonNull
  public static ItemBusinessManageOfficeRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBusinessManageOfficeRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessManageOfficeRecycleBinBinding>inflateInternal(inflater, R.layout.item_business_manage_office_recycle_bin, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemBusinessManageOfficeRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusinessManageOfficeRecycleBinBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBusinessManageOfficeRecycleBinBinding)bind(component, view, R.layout.item_business_manage_office_recycle_bin);
  }
}

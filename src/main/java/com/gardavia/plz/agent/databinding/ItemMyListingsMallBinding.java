/*
 * Typed view holder for item_my_listings_mall: fourteen views from that layout as final fields,
 * plus a bindable MallListEntity slot. The entity type is the same one the mall list row uses.
 * Compared with that row, the fields add cbSelect, ivHot and tvShopArea. Instances come only from
 * the static inflate and bind factories, which end in ViewDataBinding. ViewDataBinding builds the
 * concrete binding for this layout id, and that binding implements setData.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.MallListEntity;

public abstract class ItemMyListingsMallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FlexboxLayout llTagGroup;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final SuperTextView tvCommissionTitle;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShopArea;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last entity passed to setData, or null before the first call. getData returns it as
   * stored.
   */
  @Bindable
  protected MallListEntity mData;

  /**
   * Views are stored in parameter order. tvCommissionTitle and tvState are SuperTextView, and
   * llTagGroup is a FlexboxLayout, so the array entries passed in must have those exact types.
   */
  protected ItemMyListingsMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbSelect, ImageView ivCover, ImageView ivHot, ImageView ivVideo,
      FlexboxLayout llTagGroup, TextView tvAddress, TextView tvArea, TextView tvCommission,
      SuperTextView tvCommissionTitle, TextView tvRent, TextView tvReport, TextView tvShopArea,
      SuperTextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.ivVideo = ivVideo;
    this.llTagGroup = llTagGroup;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCommission = tvCommission;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvRent = tvRent;
    this.tvReport = tvReport;
    this.tvShopArea = tvShopArea;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared here and implemented by the concrete binding. It accepts null.
   */
  public abstract void setData(@Nullable MallListEntity data);

  @Nullable
  public MallListEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemMyListingsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent from DataBindingUtil, which is null unless one was installed
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyListingsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; the row is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMyListingsMallBinding>inflateInternal(inflater, R.layout.item_my_listings_mall, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyListingsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyListingsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so no container layout parameters apply yet.
    return ViewDataBinding.<ItemMyListingsMallBinding>inflateInternal(inflater, R.layout.item_my_listings_mall, null, false, component);
  }

  public static ItemMyListingsMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyListingsMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_my_listings_mall.
    return (ItemMyListingsMallBinding)bind(component, view, R.layout.item_my_listings_mall);
  }
}

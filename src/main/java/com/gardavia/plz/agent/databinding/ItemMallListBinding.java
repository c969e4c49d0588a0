/*
 * Typed view holder for item_mall_list: fifteen views from that layout as final fields, plus a
 * bindable MallListEntity slot. The static inflate and bind factories all end in ViewDataBinding,
 * which builds the concrete binding for this layout id. That subclass supplies setData and pushes
 * the entity's text and visibility values into some of these views. Others, such as llTagGroup,
 * tvReport and tvStick, get nothing from the binding and are only exposed for callers.
 */
package com.gardavia.plz.agent.databinding;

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

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.MallListEntity;

public abstract class ItemMallListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCommission;

  @NonNull
  public final LinearLayout llCommissionInfo;

  @NonNull
  public final FlexboxLayout llTagGroup;

  @NonNull
  public final FrameLayout rlMallContainer;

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
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvStick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last entity passed to setData, or null before that. getData returns it as stored.
   */
  @Bindable
  protected MallListEntity mData;

  /**
   * Each view is stored in parameter order. Two of them are SuperTextView and one is a
   * FlexboxLayout, so the caller must cast the array entries to those exact types.
   * _localFieldCount sizes ViewDataBinding's table of observed fields.
   */
  protected ItemMallListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivVideo, LinearLayout llCommission,
      LinearLayout llCommissionInfo, FlexboxLayout llTagGroup, FrameLayout rlMallContainer,
      TextView tvAddress, TextView tvArea, TextView tvCommission, SuperTextView tvCommissionTitle,
      TextView tvRent, TextView tvReport, SuperTextView tvState, TextView tvStick, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCommission = llCommission;
    this.llCommissionInfo = llCommissionInfo;
    this.llTagGroup = llTagGroup;
    this.rlMallContainer = rlMallContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCommission = tvCommission;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvRent = tvRent;
    this.tvReport = tvReport;
    this.tvState = tvState;
    this.tvStick = tvStick;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted. The next rebind then clears the text and resets the bound visibilities to
   * their default of 0.
   */
  public abstract void setData(@Nullable MallListEntity data);

  @Nullable
  public MallListEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemMallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemMallListBinding>inflateInternal(inflater, R.layout.item_mall_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so no container layout parameters are applied at inflation.
    return ViewDataBinding.<ItemMallListBinding>inflateInternal(inflater, R.layout.item_mall_list, null, false, component);
  }

  public static ItemMallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_mall_list.
    return (ItemMallListBinding)bind(component, view, R.layout.item_mall_list);
  }
}

/*
 * Declares the binding for the office-building tip-off row, with the same seven views and bindable
 * TipOffItemEntity as the market row but tied to R.layout.item_tip_off_office_building. A subclass
 * locates the views, passes them to the constructor and implements setData. The static inflate and
 * bind methods create or attach an instance, and the shorter overloads pass DataBindingUtil's
 * default component on to the deprecated ones.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.TipOffItemEntity;

public abstract class ItemTipOffOfficeBuildingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FrameLayout rlCoverContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value from setData; getData returns it unchanged, possibly null.
   */
  @Bindable
  protected TipOffItemEntity mData;

  /**
   * Each view argument is stored once in its final field, so the argument order must match the
   * caller's.
   */
  protected ItemTipOffOfficeBuildingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivVideo, FrameLayout rlCoverContainer,
      TextView tvAddress, TextView tvArea, TextView tvPopularType, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.rlCoverContainer = rlCoverContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvPopularType = tvPopularType;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable TipOffItemEntity Data);

  @Nullable
  public TipOffItemEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemTipOffOfficeBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTipOffOfficeBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this row's layout; with attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<ItemTipOffOfficeBuildingBinding>inflateInternal(inflater, R.layout.item_tip_off_office_building, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTipOffOfficeBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTipOffOfficeBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is created detached.
    return ViewDataBinding.<ItemTipOffOfficeBuildingBinding>inflateInternal(inflater, R.layout.item_tip_off_office_building, null, false, component);
  }

  public static ItemTipOffOfficeBuildingBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTipOffOfficeBuildingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view, so view must come from item_tip_off_office_building.
    return (ItemTipOffOfficeBuildingBinding)bind(component, view, R.layout.item_tip_off_office_building);
  }
}

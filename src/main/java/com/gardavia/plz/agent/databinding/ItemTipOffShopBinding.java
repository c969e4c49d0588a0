/*
 * Binding type for the shop tip-off row: it holds typed references to the row's views and the
 * bindable TipOffItemEntity, and its static factories inflate item_tip_off_shop or bind an already
 * inflated view through ViewDataBinding. A caller inflates or binds, then calls setData; the
 * subclass stores the entity and fills the texts on the next binding pass, and getData reads back
 * what was last set.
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

/**
 * Base type for the shop tip-off row. ivCover, rlCoverContainer and tvPopularType hold no bound
 * value and are filled by the caller.
 */
public abstract class ItemTipOffShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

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
   * Last entity passed to setData; null until then, and getData returns it as is.
   */
  @Bindable
  protected TipOffItemEntity mData;

  /**
   * _localFieldCount is how many observable fields the binding watches; the implementation passes
   * 0.
   */
  protected ItemTipOffShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, FrameLayout rlCoverContainer, TextView tvAddress, TextView tvArea, TextView tvPopularType, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.rlCoverContainer = rlCoverContainer;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvPopularType = tvPopularType;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the entity in mData and schedules a rebind; null empties the bound
   * texts.
   */
  public abstract void setData(@Nullable TipOffItemEntity Data);

  @Nullable
  public TipOffItemEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemTipOffShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTipOffShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the row takes layout params from root but is not added
    // to it, as a RecyclerView item needs.
    return ViewDataBinding.<ItemTipOffShopBinding>inflateInternal(inflater, R.layout.item_tip_off_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTipOffShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTipOffShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is neither attached nor given a parent's layout params.
    return ViewDataBinding.<ItemTipOffShopBinding>inflateInternal(inflater, R.layout.item_tip_off_shop, null, false, component);
  }

  public static ItemTipOffShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTipOffShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from item_tip_off_shop.
    return (ItemTipOffShopBinding)bind(component, view, R.layout.item_tip_off_shop);
  }
}

/*
 * Declares the binding for the market tip-off row. It holds seven view references, located by a
 * subclass, and the bindable TipOffItemEntity that the abstract setData receives. The static
 * inflate and bind methods create or attach a binding for R.layout.item_tip_off_market. The
 * shorter overloads pass DataBindingUtil's default component on to the deprecated ones.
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

public abstract class ItemTipOffMarketBinding extends ViewDataBinding {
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
   * Last entity given to setData, returned unchanged by getData; it may be null.
   */
  @Bindable
  protected TipOffItemEntity mData;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The view arguments are stored in the
   * order received, so callers must pass them in exactly this order.
   */
  protected ItemTipOffMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivVideo, FrameLayout rlCoverContainer, TextView tvAddress,
      TextView tvArea, TextView tvPopularType, TextView tvTitle) {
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
  public static ItemTipOffMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTipOffMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this row's layout; attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.<ItemTipOffMarketBinding>inflateInternal(inflater, R.layout.item_tip_off_market, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTipOffMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and forwards to the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTipOffMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without being attached.
    return ViewDataBinding.<ItemTipOffMarketBinding>inflateInternal(inflater, R.layout.item_tip_off_market, null, false, component);
  }

  public static ItemTipOffMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTipOffMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated item_tip_off_market view and casts it to this
    // type.
    return (ItemTipOffMarketBinding)bind(component, view, R.layout.item_tip_off_market);
  }
}

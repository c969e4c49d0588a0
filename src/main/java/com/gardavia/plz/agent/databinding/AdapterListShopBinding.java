/*
 * Typed view holder for one shop row layout with a bindable ShopListEntity. The protected
 * constructor takes ten views from a subclass and stores them in public final fields, and the
 * static inflate and bind overloads create or attach a binding for the adapter_list_shop layout.
 * The overloads without a component delegate to those that take DataBindingUtil's default
 * component, which call ViewDataBinding with the layout resource. setData is left to the subclass
 * and getData reads the stored entity.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.common.widget.LabelsView;
import com.gardavia.plz.agent.entity.shop.ShopListEntity;

public abstract class AdapterListShopBinding extends ViewDataBinding {
  @NonNull
  public final View businessrecyclePopwindowView;

  @NonNull
  public final FrameLayout flCoverContainer;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LabelsView labelViews;

  @NonNull
  public final TextView tvAcreage;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until the subclass's setData stores an entity; getData returns it as stored.
   */
  @Bindable
  protected ShopListEntity mData;

  /**
   * The view arguments are assigned one to one in field order, so a subclass must pass them in
   * exactly this order.
   */
  protected AdapterListShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View businessrecyclePopwindowView, FrameLayout flCoverContainer, RoundedImageView image,
      ImageView ivVideo, LabelsView labelViews, TextView tvAcreage, TextView tvArea,
      TextView tvPrice, TextView tvStick, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessrecyclePopwindowView = businessrecyclePopwindowView;
    this.flCoverContainer = flCoverContainer;
    this.image = image;
    this.ivVideo = ivVideo;
    this.labelViews = labelViews;
    this.tvAcreage = tvAcreage;
    this.tvArea = tvArea;
    this.tvPrice = tvPrice;
    this.tvStick = tvStick;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable ShopListEntity data);

  @Nullable
  public ShopListEntity getData() {
    return mData;
  }

  @NonNull
  public static AdapterListShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterListShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root; a RecyclerView adapter usually passes
    // its parent with false and lets the RecyclerView attach the row.
    return ViewDataBinding.<AdapterListShopBinding>inflateInternal(inflater, R.layout.adapter_list_shop, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterListShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterListShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root the row gets no layout parameters from a parent.
    return ViewDataBinding.<AdapterListShopBinding>inflateInternal(inflater, R.layout.adapter_list_shop, null, false, component);
  }

  public static AdapterListShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterListShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from adapter_list_shop.
    return (AdapterListShopBinding)bind(component, view, R.layout.adapter_list_shop);
  }
}

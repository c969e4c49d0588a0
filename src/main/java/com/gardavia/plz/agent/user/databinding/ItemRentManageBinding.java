/*
 * Holds the views of the rent-seek management row and the static ways to get a binding for the
 * item_rent_manage layout, either by inflating it or by attaching to an existing view. The data
 * object is a RentSeekManageResponse. setData is left to the concrete subclass, which stores it in
 * mData and requests a rebind.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;

@SuppressWarnings("deprecation")
public abstract class ItemRentManageBinding extends ViewDataBinding {

  /**
   * Holds the last object passed to setData and is null until then. This class never writes it.
   */
  @Bindable
  protected com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse mData;

  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final LinearLayout llCheck;
  @NonNull
  public final TextView tvArea;
  @NonNull
  public final TextView tvBudget;
  @NonNull
  public final TextView tvClick;
  @NonNull
  public final TextView tvCost;
  @NonNull
  public final TextView tvCountyFirst;
  @NonNull
  public final TextView tvIndustry;
  @NonNull
  public final TextView tvIndustryTitle;
  @NonNull
  public final TextView tvIsTransferFee;
  @NonNull
  public final TextView tvIssueTime;
  @NonNull
  public final TextView tvMallOpera;
  @NonNull
  public final TextView tvMallPromotion;
  @NonNull
  public final TextView tvPopularType;
  @NonNull
  public final TextView tvPromotion;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvTitle;

  /**
   * Takes seventeen views in a fixed order that subclasses must follow exactly. Swapping two
   * TextView arguments still compiles but shows data in the wrong view.
   */
  protected ItemRentManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, LinearLayout llCheck, TextView tvArea, TextView tvBudget, TextView tvClick,
      TextView tvCost, TextView tvCountyFirst, TextView tvIndustry, TextView tvIndustryTitle,
      TextView tvIsTransferFee, TextView tvIssueTime, TextView tvMallOpera,
      TextView tvMallPromotion, TextView tvPopularType, TextView tvPromotion, TextView tvStatus,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.tvArea = tvArea;
    this.tvBudget = tvBudget;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvCountyFirst = tvCountyFirst;
    this.tvIndustry = tvIndustry;
    this.tvIndustryTitle = tvIndustryTitle;
    this.tvIsTransferFee = tvIsTransferFee;
    this.tvIssueTime = tvIssueTime;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the object and requests a rebind. Null is allowed and leads to null
   * texts in the bound views.
   */
  public abstract void setData(@Nullable com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse Data);

  @Nullable
  public com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse getData() {
    return mData;
  }

  /**
   * Uses the default component. With attachToRoot true the root is added to the given parent
   * during inflation.
   */
  @NonNull
  public static ItemRentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemRentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRentManageBinding>inflateInternal(inflater, R.layout.item_rent_manage, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent and without attaching, so the caller places the root view.
   */
  @NonNull
  public static ItemRentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemRentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRentManageBinding>inflateInternal(inflater, R.layout.item_rent_manage, null, false, component);
  }
  /**
   * Wraps a view that was already inflated from item_rent_manage, using the default component.
   */
  @NonNull
  public static ItemRentManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemRentManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRentManageBinding)bind(component, view, R.layout.item_rent_manage);
  }
}

/*
 * Declares fifteen typed view references and the bound CoorShopManageResponse for the
 * item_cooperation_manage_capital layout, plus static inflate and bind entry points. Each entry
 * point hands the layout id to ViewDataBinding, which creates the concrete binding. Callers then
 * use setData to supply a response and getData to read it back. The concrete binding writes data
 * into eight of these text views; the card, check row, check icon and four other text views are
 * left for callers to handle through these fields.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse;

public abstract class ItemCooperationManageCapitalBinding extends ViewDataBinding {
  /**
   * Card container; like llCheck and ivCheck, it is located by id and not written from data.
   */
  @NonNull
  public final CardView cvCoorCapital;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCorpRequire;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCountyFirst;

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

  /**
   * Receives both the status text and its text color from the data.
   */
  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CoorShopManageResponse mData;

  /**
   * Views must be passed in this exact order, which the subclass matches slot by slot.
   */
  protected ItemCooperationManageCapitalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvCoorCapital, ImageView ivCheck, LinearLayout llCheck,
      TextView tvBudget, TextView tvClick, TextView tvCorpRequire, TextView tvCost,
      TextView tvCountyFirst, TextView tvIssueTime, TextView tvMallOpera, TextView tvMallPromotion,
      TextView tvPopularType, TextView tvPromotion, TextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCoorCapital = cvCoorCapital;
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.tvBudget = tvBudget;
    this.tvClick = tvClick;
    this.tvCorpRequire = tvCorpRequire;
    this.tvCost = tvCost;
    this.tvCountyFirst = tvCountyFirst;
    this.tvIssueTime = tvIssueTime;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value and schedules a rebind.
   */
  public abstract void setData(@Nullable CoorShopManageResponse data);

  @Nullable
  public CoorShopManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemCooperationManageCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; when attachToRoot is false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCooperationManageCapitalBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_capital, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCooperationManageCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ItemCooperationManageCapitalBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_capital, null, false, component);
  }

  public static ItemCooperationManageCapitalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCooperationManageCapitalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from item_cooperation_manage_capital; the layout id picks the
    // binding class before the cast.
    return (ItemCooperationManageCapitalBinding)bind(component, view, R.layout.item_cooperation_manage_capital);
  }
}

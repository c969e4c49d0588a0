/*
 * Declares the typed views and the bound CoorShopManageResponse for the
 * item_cooperation_manage_capital_recycle_bin layout, with static inflate and bind entry points
 * that pass that layout id to ViewDataBinding. It uses the same response type as the capital item
 * binding. It adds llDelete and llRecovery rows and has no card, click, cost, promotion or state
 * views. Callers set the response through setData and read it back with getData.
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
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse;

public abstract class ItemCooperationManageCapitalRecycleBinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * Delete and recovery rows, held as plain LinearLayouts; nothing in this class writes to them.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvCorpRequire;

  @NonNull
  public final TextView tvCountyFirst;

  @NonNull
  public final TextView tvIssueTime;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CoorShopManageResponse mData;

  /**
   * The subclass must pass the views in this parameter order; each is stored as given.
   */
  protected ItemCooperationManageCapitalRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, LinearLayout llCheck, LinearLayout llDelete,
      LinearLayout llRecovery, TextView tvBudget, TextView tvCorpRequire, TextView tvCountyFirst,
      TextView tvIssueTime, TextView tvPopularType, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.tvBudget = tvBudget;
    this.tvCorpRequire = tvCorpRequire;
    this.tvCountyFirst = tvCountyFirst;
    this.tvIssueTime = tvIssueTime;
    this.tvPopularType = tvPopularType;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract; the concrete binding decides how the value is stored and applied to the views.
   */
  public abstract void setData(@Nullable CoorShopManageResponse data);

  @Nullable
  public CoorShopManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemCooperationManageCapitalRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageCapitalRecycleBinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCooperationManageCapitalRecycleBinBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_capital_recycle_bin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCooperationManageCapitalRecycleBinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageCapitalRecycleBinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent container.
    return ViewDataBinding.<ItemCooperationManageCapitalRecycleBinBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_capital_recycle_bin, null, false, component);
  }

  public static ItemCooperationManageCapitalRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCooperationManageCapitalRecycleBinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from the recycle-bin layout; the cast relies on the layout id
    // mapping to this binding type.
    return (ItemCooperationManageCapitalRecycleBinBinding)bind(component, view, R.layout.item_cooperation_manage_capital_recycle_bin);
  }
}

/*
 * Declares the binding type for the item_cooperation_manage_skill list row. It keeps final
 * references to sixteen views of that layout and one bindable CoorShopManageResponse, and offers
 * static factories that either inflate the layout or wrap a view already inflated from it. Each
 * factory resolves to ViewDataBinding.inflateInternal or bind with this layout id. A subclass
 * implements setData; ItemCooperationManageSkillBindingImpl is the one shown. Callers inflate or
 * bind first, then call setData so the row's texts can be filled.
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
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse;

public abstract class ItemCooperationManageSkillBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSkillContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvMallOpera;

  @NonNull
  public final TextView tvMallPromotion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvState;

  @Bindable
  protected CoorShopManageResponse mData;

  protected ItemCooperationManageSkillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSkillContainer, ImageView ivAvatar, ImageView ivCheck,
      ImageView ivCover, ImageView ivVideo, LinearLayout llCheck, TextView tvCapital,
      TextView tvClick, TextView tvCost, TextView tvMallOpera, TextView tvMallPromotion,
      TextView tvName, TextView tvPopularType, TextView tvPromotion, TextView tvSkill,
      TextView tvState) {
    // The local field count is the number of observable fields the base class watches. The Impl
    // passes 0, and its onFieldChange always returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.flSkillContainer = flSkillContainer;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.tvCapital = tvCapital;
    this.tvClick = tvClick;
    this.tvCost = tvCost;
    this.tvMallOpera = tvMallOpera;
    this.tvMallPromotion = tvMallPromotion;
    this.tvName = tvName;
    this.tvPopularType = tvPopularType;
    this.tvPromotion = tvPromotion;
    this.tvSkill = tvSkill;
    this.tvState = tvState;
  }

  /**
   * In ItemCooperationManageSkillBindingImpl this stores the model, flags it dirty and schedules a
   * rebind.
   */
  public abstract void setData(@Nullable CoorShopManageResponse data);

  /**
   * Returns the stored reference as is. It is null before the first setData or after
   * setData(null).
   */
  @Nullable
  public CoorShopManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemCooperationManageSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout id, so only item_cooperation_manage_skill can
    // be produced. The component may be null.
    return ViewDataBinding.<ItemCooperationManageSkillBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_skill, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCooperationManageSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false. The row is
    // therefore created detached and gets no parent layout parameters.
    return ViewDataBinding.<ItemCooperationManageSkillBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_skill, null, false, component);
  }

  public static ItemCooperationManageSkillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCooperationManageSkillBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from item_cooperation_manage_skill; the cast assumes the view
    // came from that layout.
    return (ItemCooperationManageSkillBinding)bind(component, view, R.layout.item_cooperation_manage_skill);
  }
}

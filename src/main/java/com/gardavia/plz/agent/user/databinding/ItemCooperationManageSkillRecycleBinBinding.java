/*
 * Declares the binding type for the item_cooperation_manage_skill_recycle_bin row. It holds twelve
 * final view references and a bindable CoorShopManageResponse, and offers static factories that
 * inflate that layout or wrap an existing view of it. The factories without a component argument
 * pass DataBindingUtil.getDefaultComponent() and defer to the deprecated ones. Those call
 * inflateInternal or bind with this layout id. A subclass supplies setData.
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

public abstract class ItemCooperationManageSkillRecycleBinBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSkillCover;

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
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopularType;

  @NonNull
  public final TextView tvSkill;

  /**
   * Kept for callers through getData. In the shown subclass no view of this layout reads it, so
   * changing it alters nothing on screen.
   */
  @Bindable
  protected CoorShopManageResponse mData;

  protected ItemCooperationManageSkillRecycleBinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSkillCover, ImageView ivAvatar, ImageView ivCheck,
      ImageView ivCover, ImageView ivVideo, LinearLayout llCheck, LinearLayout llDelete,
      LinearLayout llRecovery, TextView tvCapital, TextView tvName, TextView tvPopularType,
      TextView tvSkill) {
    // Views are assigned once here and never replaced, so their references stay valid for the
    // binding's whole lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.flSkillCover = flSkillCover;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.llCheck = llCheck;
    this.llDelete = llDelete;
    this.llRecovery = llRecovery;
    this.tvCapital = tvCapital;
    this.tvName = tvName;
    this.tvPopularType = tvPopularType;
    this.tvSkill = tvSkill;
  }

  /**
   * In ItemCooperationManageSkillRecycleBinBindingImpl this only stores the reference and
   * schedules no rebind.
   */
  public abstract void setData(@Nullable CoorShopManageResponse data);

  @Nullable
  public CoorShopManageResponse getData() {
    return mData;
  }

  @NonNull
  public static ItemCooperationManageSkillRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageSkillRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the recycle-bin row. The
    // component may be null.
    return ViewDataBinding.<ItemCooperationManageSkillRecycleBinBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_skill_recycle_bin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCooperationManageSkillRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCooperationManageSkillRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false mean the row is created detached, without parent layout
    // parameters.
    return ViewDataBinding.<ItemCooperationManageSkillRecycleBinBinding>inflateInternal(inflater, R.layout.item_cooperation_manage_skill_recycle_bin, null, false, component);
  }

  public static ItemCooperationManageSkillRecycleBinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCooperationManageSkillRecycleBinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of item_cooperation_manage_skill_recycle_bin.
    return (ItemCooperationManageSkillRecycleBinBinding)bind(component, view, R.layout.item_cooperation_manage_skill_recycle_bin);
  }
}

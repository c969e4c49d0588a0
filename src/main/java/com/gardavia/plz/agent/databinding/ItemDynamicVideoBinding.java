/*
 * Typed view holder for the item_dynamic_video layout: one final field for each view the layout
 * exposes, plus a bindable NewsDynamicEntity slot that getData reads back. Callers get an instance
 * only through the static inflate and bind factories. Each factory ends in ViewDataBinding, which
 * builds the concrete binding for this layout id. That subclass implements setData and copies the
 * entity into the views.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity;

public abstract class ItemDynamicVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final JzvdStd jzPlayer;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setData runs. getData returns it as stored.
   */
  @Bindable
  protected NewsDynamicEntity mData;

  /**
   * The views arrive already located by the subclass and are stored in parameter order.
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ItemDynamicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivCall, ImageView ivChat, ImageView ivCover, ImageView ivDelete,
      JzvdStd jzPlayer, RelativeLayout llVideo, TextView tvCreateDate, TextView tvPosition,
      TextView tvRealName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.jzPlayer = jzPlayer;
    this.llVideo = llVideo;
    this.tvCreateDate = tvCreateDate;
    this.tvPosition = tvPosition;
    this.tvRealName = tvRealName;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted; the next rebind then writes null text into the bound views.
   */
  public abstract void setData(@Nullable NewsDynamicEntity data);

  @Nullable
  public NewsDynamicEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has
    // been installed there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true the inflated row is also added to
    // it.
    return ViewDataBinding.<ItemDynamicVideoBinding>inflateInternal(inflater, R.layout.item_dynamic_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row gets layout parameters only once a
    // container adds it.
    return ViewDataBinding.<ItemDynamicVideoBinding>inflateInternal(inflater, R.layout.item_dynamic_video, null, false, component);
  }

  public static ItemDynamicVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_dynamic_video.
    return (ItemDynamicVideoBinding)bind(component, view, R.layout.item_dynamic_video);
  }
}

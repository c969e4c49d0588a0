/*
 * Declares the binding type for the item_create_dep_list row. It holds an avatar ImageView, a
 * delete ImageView and a nickname TextView, plus a bindable SearchGroupUserEntity. Static inflate
 * and bind factories load item_create_dep_list or wrap a view of it, and a subclass implements
 * setData.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.group.SearchGroupUserEntity;

public abstract class ItemCreateDepListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvNickname;

  /**
   * Holds the last entity given to setData, null until then. In the shown subclass, only its
   * nickname is displayed.
   */
  @Bindable
  protected SearchGroupUserEntity mData;

  protected ItemCreateDepListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivDelete, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvNickname = tvNickname;
  }

  /**
   * ItemCreateDepListBindingImpl stores the entity, marks it dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable SearchGroupUserEntity data);

  @Nullable
  public SearchGroupUserEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemCreateDepListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateDepListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with item_create_dep_list; the component may be null.
    return ViewDataBinding.<ItemCreateDepListBinding>inflateInternal(inflater, R.layout.item_create_dep_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreateDepListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateDepListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemCreateDepListBinding>inflateInternal(inflater, R.layout.item_create_dep_list, null, false, component);
  }

  public static ItemCreateDepListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateDepListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_create_dep_list.
    return (ItemCreateDepListBinding)bind(component, view, R.layout.item_create_dep_list);
  }
}

/*
 * Holds typed references to the views of the item_dynamic_news layout and to the NewsDynamicEntity
 * they display. It also provides static ways to inflate that layout or attach to an existing root.
 * The overloads without a component look up DataBindingUtil's default component and delegate to
 * the overload that takes one, which passes the layout id to ViewDataBinding. A subclass
 * implements setData to store mData and schedule a view refresh. getData reads mData back.
 */
package com.gardavia.plz.agent.databinding;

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

import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity;
import com.gardavia.plz.agent.ui.view.ExpandableTextView;

public abstract class ItemDynamicNewsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ExpandableTextView etvContent;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivCall;
  @NonNull
  public final ImageView ivChat;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final TextView tvCreateDate;
  @NonNull
  public final TextView tvPosition;
  @NonNull
  public final TextView tvRealName;
  @NonNull
  public final TextView tvTitle;
  @Bindable
  protected NewsDynamicEntity mData;

  /**
   * Receives the views already found by the subclass. Argument order must line up with the
   * subclass's super call, or views land in the wrong fields or a cast fails.
   */
  protected ItemDynamicNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView etvContent, ImageView ivAvatar, ImageView ivCall, ImageView ivChat,
      ImageView ivDelete, TextView tvCreateDate, TextView tvPosition, TextView tvRealName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etvContent = etvContent;
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivDelete = ivDelete;
    this.tvCreateDate = tvCreateDate;
    this.tvPosition = tvPosition;
    this.tvRealName = tvRealName;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation below stores the entity and requests a rebind. Passing null empties the
   * four bound texts.
   */
  public abstract void setData(@Nullable NewsDynamicEntity data);

  @Nullable
  public NewsDynamicEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false gives the root the parent's layout params without adding it to the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id through ViewDataBinding and returns the binding created for its
    // root.
    return ViewDataBinding.<ItemDynamicNewsBinding>inflateInternal(inflater, R.layout.item_dynamic_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params.
    return ViewDataBinding.<ItemDynamicNewsBinding>inflateInternal(inflater, R.layout.item_dynamic_news, null, false, component);
  }

  @NonNull
  public static ItemDynamicNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view under this layout id. The view is expected
    // to be this layout's root.
    return (ItemDynamicNewsBinding)bind(component, view, R.layout.item_dynamic_news);
  }
}

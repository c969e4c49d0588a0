/*
 * Holds typed references to the views of the item_agent_publish_mall layout and the
 * AgentPublishMallEntity shown in them. It also offers static factories that either inflate that
 * layout or wrap a view that was already inflated. Each factory without a component argument
 * fetches DataBindingUtil's default component and passes it to the overload that takes one, and
 * that overload hands the layout id to ViewDataBinding. A subclass supplies setData, which stores
 * the entity in mData and schedules a refresh of the views. getData returns whatever was stored
 * last.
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

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity;

public abstract class ItemAgentPublishMallBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final ImageView ivHot;
  @NonNull
  public final ImageView ivVideo;
  @NonNull
  public final FlexboxLayout llTagGroup;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvArea;
  @NonNull
  public final TextView tvCommission;
  @NonNull
  public final SuperTextView tvCommissionTitle;
  @NonNull
  public final TextView tvRent;
  @NonNull
  public final TextView tvReport;
  @NonNull
  public final SuperTextView tvState;
  @NonNull
  public final TextView tvTitle;
  @Bindable
  protected AgentPublishMallEntity mData;

  /**
   * The subclass passes in views it has already looked up. The parameter order must match the
   * subclass's super call: a swapped pair either fails the cast there or puts the wrong view in a
   * field. _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
   * with it.
   */
  protected ItemAgentPublishMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivHot, ImageView ivVideo, FlexboxLayout llTagGroup,
      TextView tvAddress, TextView tvArea, TextView tvCommission, SuperTextView tvCommissionTitle,
      TextView tvRent, TextView tvReport, SuperTextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.ivVideo = ivVideo;
    this.llTagGroup = llTagGroup;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCommission = tvCommission;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvRent = tvRent;
    this.tvReport = tvReport;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * In the implementation below, this stores the entity, marks it dirty and requests a rebind. A
   * null entity empties the bound texts on the next pass.
   */
  public abstract void setData(@Nullable AgentPublishMallEntity data);

  @Nullable
  public AgentPublishMallEntity getData() {
    return mData;
  }

  @NonNull
  public static ItemAgentPublishMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied to the item
    // root, but the root is not added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgentPublishMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for the new root.
    return ViewDataBinding.<ItemAgentPublishMallBinding>inflateInternal(inflater, R.layout.item_agent_publish_mall, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAgentPublishMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgentPublishMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root is inflated without any parent layout params.
    return ViewDataBinding.<ItemAgentPublishMallBinding>inflateInternal(inflater, R.layout.item_agent_publish_mall, null, false, component);
  }

  @NonNull
  public static ItemAgentPublishMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgentPublishMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout. The result of the generic bind is cast
    // to this type.
    return (ItemAgentPublishMallBinding)bind(component, view, R.layout.item_agent_publish_mall);
  }
}

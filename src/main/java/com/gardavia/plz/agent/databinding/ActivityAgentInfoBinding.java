/*
 * Declares the typed view fields and factory methods for the agent info layout binding, and leaves
 * setData to the concrete binding class. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal with
 * R.layout.activity_agent_info. Both bind overloads handle an already inflated view the same way.
 * The constructor receives the views once and stores them in final fields.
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
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.UserShopInfoEntity;
import com.zenletor.core.widget.TitleBar;

/**
 * Base type for R.layout.activity_agent_info: the agent's card bound from a UserShopInfoEntity,
 * and the container of the agent's listings.
 */
public abstract class ActivityAgentInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAgentPublish;

  @NonNull
  public final ImageView ivAgentAvatar;

  @NonNull
  public final ImageView ivAgentCall;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgentCompany;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentOpenDate;

  @NonNull
  public final TextView tvComplaintNum;

  @NonNull
  public final TextView tvInfoNum;

  /**
   * Holds the last value given to setData. It is null until set, and getData returns it as is.
   */
  @Bindable
  protected UserShopInfoEntity mData;

  /**
   * Views arrive in field-name order, and the subclass picks each one out of its mapped binding
   * slots. Two arguments of the same type swapped here would still compile but would bind the
   * wrong view.
   */
  protected ActivityAgentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAgentPublish, ImageView ivAgentAvatar, ImageView ivAgentCall, TitleBar titleBar, TextView tvAgentCompany, TextView tvAgentName, TextView tvAgentOpenDate, TextView tvComplaintNum, TextView tvInfoNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAgentPublish = flAgentPublish;
    this.ivAgentAvatar = ivAgentAvatar;
    this.ivAgentCall = ivAgentCall;
    this.titleBar = titleBar;
    this.tvAgentCompany = tvAgentCompany;
    this.tvAgentName = tvAgentName;
    this.tvAgentOpenDate = tvAgentOpenDate;
    this.tvComplaintNum = tvComplaintNum;
    this.tvInfoNum = tvInfoNum;
  }

  /**
   * The binding implementation stores the value and schedules a rebind. Null is accepted.
   */
  public abstract void setData(@Nullable UserShopInfoEntity Data);

  @Nullable
  public UserShopInfoEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityAgentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params for the inflated view. With attachToRoot true, the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAgentInfoBinding>inflateInternal(inflater, R.layout.activity_agent_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAgentInfoBinding>inflateInternal(inflater, R.layout.activity_agent_info, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_agent_info.
   */
  public static ActivityAgentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding for this layout id is this class or a subclass of it.
    return (ActivityAgentInfoBinding)bind(component, view, R.layout.activity_agent_info);
  }
}

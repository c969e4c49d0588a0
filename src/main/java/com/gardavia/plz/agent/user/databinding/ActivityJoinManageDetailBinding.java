/*
 * Declares typed handles to the eleven views of the activity_join_manage_detail layout and a
 * bindable JoinDetailResponse. It also offers static factories that either inflate that layout or
 * wrap an existing view of it. The constructor sets each field once from whatever the concrete
 * subclass passes in. The factories return the binding built by the base ViewDataBinding methods.
 * setData is left to the subclass, and getData reads back the stored value.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.core.widget.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse;
import com.gardavia.plz.agent.user.R;

public abstract class ActivityJoinManageDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so it stays fixed for the life of the binding.
   */
  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final RecyclerView mStatusRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvInitialFee;

  @NonNull
  public final TextView tvInvest;

  @NonNull
  public final TextView tvIssueTime;

  @NonNull
  public final TextView tvProImages;

  @NonNull
  public final TextView tvRegion;

  /**
   * Held for the subclass to write; the annotation marks it as a bindable property.
   */
  @Bindable
  protected JoinDetailResponse mData;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in exactly this order.
   * The local field count goes straight to the base class.
   */
  protected ActivityJoinManageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadBg, RoundedImageView ivLogo, RecyclerView mStatusRecyclerView,
      TitleBar titleBar, TextView tvArea, TextView tvIndustry, TextView tvInitialFee,
      TextView tvInvest, TextView tvIssueTime, TextView tvProImages, TextView tvRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadBg = ivHeadBg;
    this.ivLogo = ivLogo;
    this.mStatusRecyclerView = mStatusRecyclerView;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvIndustry = tvIndustry;
    this.tvInitialFee = tvInitialFee;
    this.tvInvest = tvInvest;
    this.tvIssueTime = tvIssueTime;
    this.tvProImages = tvProImages;
    this.tvRegion = tvRegion;
  }

  @Nullable
  public JoinDetailResponse getData() {
    // Null until setData has stored a value.
    return mData;
  }

  public abstract void setData(@Nullable JoinDetailResponse Data);

  @NonNull
  public static ActivityJoinManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and the caller must add the view.
    return ViewDataBinding.<ActivityJoinManageDetailBinding>inflateInternal(inflater, R.layout.activity_join_manage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no container layout parameters and stays
    // unattached.
    return ViewDataBinding.<ActivityJoinManageDetailBinding>inflateInternal(inflater, R.layout.activity_join_manage_detail, null, false, component);
  }

  public static ActivityJoinManageDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinManageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (ActivityJoinManageDetailBinding)bind(component, view, R.layout.activity_join_manage_detail);
  }
}

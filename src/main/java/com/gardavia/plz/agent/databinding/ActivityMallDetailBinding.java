/*
 * Declares the 44 typed view fields and the factory methods of the mall detail layout binding,
 * with setData left abstract for the generated subclass. The inflate overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal
 * with R.layout.activity_mall_detail. The bind overloads take an already inflated root view and
 * cast the result to this type. Every view field is final and non-null and is set once by the
 * constructor, so a binding never swaps views after it is built.
 */
package com.gardavia.plz.agent.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.MapView;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.MallDetailEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.zenletor.core.widget.TitleBar;

/**
 * Base type for R.layout.activity_mall_detail with a bindable MallDetailEntity. The constructor takes
 * the views in field-name order, as ActivityMallDetailBindingImpl passes them.
 */
public abstract class ActivityMallDetailBinding extends ViewDataBinding {
  /**
   * ivCover, ivCover1 and ivCover2 are three separate image views, each passed in as its own
   * constructor argument.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNewsAvatar;

  @NonNull
  public final ImageView ivOwnerAvatar;

  @NonNull
  public final ImageView ivStatAvatar;

  @NonNull
  public final ImageView ivStatCall;

  @NonNull
  public final ImageView ivStatMsg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llAgent;

  @NonNull
  public final LinearLayout llAgentInfo;

  @NonNull
  public final LinearLayout llContactStat;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llPicView;

  @NonNull
  public final LinearLayout llReportCustomer;

  @NonNull
  public final LinearLayout llStat;

  /**
   * Typed as a FlexboxLayout, unlike the other ll fields, which are LinearLayouts, so callers get
   * the Flexbox API on it.
   */
  @NonNull
  public final FlexboxLayout llTagGroup;

  @NonNull
  public final LinearLayout llTrade;

  /**
   * Nothing in this type sets an adapter or layout manager on either RecyclerView.
   */
  @NonNull
  public final RecyclerView mIndustryRecyclerView;

  /**
   * A MapView from the Baidu map SDK, held like any other view. Nothing in this type forwards
   * lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvHotRank;

  /**
   * The TitleBar class comes from the com.zenletor.core widget package.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaZ;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvNewsContent;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNoNews;

  @NonNull
  public final TextView tvNoStat;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerRole;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvRentDaily;

  @NonNull
  public final TextView tvRentFreeTerm;

  @NonNull
  public final TextView tvSettledWelfare;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the subclass's setData writes this field. getData returns it and gives null before the
   * first set.
   */
  @Bindable
  protected MallDetailEntity mData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The 44 views follow
   * in the order of the field declarations, and two arguments of the same type swapped here would
   * compile but bind the wrong view.
   */
  protected ActivityMallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivCover1, ImageView ivCover2, ImageView ivMore, ImageView ivNewsAvatar, ImageView ivOwnerAvatar, ImageView ivStatAvatar, ImageView ivStatCall, ImageView ivStatMsg, ImageView ivVideo, LinearLayout llAgent, LinearLayout llAgentInfo, LinearLayout llContactStat, LinearLayout llMore, LinearLayout llNews, LinearLayout llPicView, LinearLayout llReportCustomer, LinearLayout llStat, FlexboxLayout llTagGroup, LinearLayout llTrade, RecyclerView mIndustryRecyclerView, MapView mapView, RecyclerView rvHotRank, TitleBar titleBar, TextView tvAddress, TextView tvArea, TextView tvAreaZ, TextView tvFloor, TextView tvIndustry, TextView tvNewsContent, TextView tvNewsTime, TextView tvNoNews, TextView tvNoStat, TextView tvOpen, TextView tvOwnerName, TextView tvOwnerRole, TextView tvPicCount, TextView tvRent, TextView tvRentDaily, TextView tvRentFreeTerm, TextView tvSettledWelfare, TextView tvStatName, TextView tvState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivMore = ivMore;
    this.ivNewsAvatar = ivNewsAvatar;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.ivStatAvatar = ivStatAvatar;
    this.ivStatCall = ivStatCall;
    this.ivStatMsg = ivStatMsg;
    this.ivVideo = ivVideo;
    this.llAgent = llAgent;
    this.llAgentInfo = llAgentInfo;
    this.llContactStat = llContactStat;
    this.llMore = llMore;
    this.llNews = llNews;
    this.llPicView = llPicView;
    this.llReportCustomer = llReportCustomer;
    this.llStat = llStat;
    this.llTagGroup = llTagGroup;
    this.llTrade = llTrade;
    this.mIndustryRecyclerView = mIndustryRecyclerView;
    this.mapView = mapView;
    this.rvHotRank = rvHotRank;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvAreaZ = tvAreaZ;
    this.tvFloor = tvFloor;
    this.tvIndustry = tvIndustry;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsTime = tvNewsTime;
    this.tvNoNews = tvNoNews;
    this.tvNoStat = tvNoStat;
    this.tvOpen = tvOpen;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerRole = tvOwnerRole;
    this.tvPicCount = tvPicCount;
    this.tvRent = tvRent;
    this.tvRentDaily = tvRentDaily;
    this.tvRentFreeTerm = tvRentFreeTerm;
    this.tvSettledWelfare = tvSettledWelfare;
    this.tvStatName = tvStatName;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the generated subclass can store the entity, mark its dirty bits and request a
   * rebind. Null is accepted.
   */
  public abstract void setData(@Nullable MallDetailEntity Data);

  @Nullable
  public MallDetailEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_mall_detail and returns the binding created for it. Root
    // supplies layout params, and with attachToRoot true the view is also added to root.
    return ViewDataBinding.<ActivityMallDetailBinding>inflateInternal(inflater, R.layout.activity_mall_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent path with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated standalone and its root gets
    // no container layout params.
    return ViewDataBinding.<ActivityMallDetailBinding>inflateInternal(inflater, R.layout.activity_mall_detail, null, false, component);
  }

  public static ActivityMallDetailBinding bind(@NonNull View view) {
    // Uses the default component, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of a layout inflated from activity_mall_detail.
    return (ActivityMallDetailBinding)bind(component, view, R.layout.activity_mall_detail);
  }
}

/*
 * Holds typed references to the views of the shop details layout and one bindable
 * ShopDetailEntity, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. A concrete subclass passes the views to the protected
 * constructor, which stores each one in a public final field so callers reach widgets without id
 * lookups. Each inflate or bind overload without a component argument delegates to its sibling
 * that takes DataBindingUtil's default component, and that sibling hands the layout resource to
 * ViewDataBinding. setData is abstract, so the subclass decides what a new entity does, while
 * getData only reads the stored field.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.shop.ShopDetailEntity;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityShopDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RelativeLayout bottomAppCollection;

  @NonNull
  public final RelativeLayout bottomAppMessage;

  @NonNull
  public final RelativeLayout bottomAppPhone;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final CircleImageView civUserAvatar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivUserChat;

  @NonNull
  public final ImageView ivUserPhone;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llShopUserInfo;

  /**
   * Typed as a plain View rather than a layout class, so callers get only View methods on it.
   */
  @NonNull
  public final View llToolbar;

  @NonNull
  public final RecyclerView mIndustryRecyclerView;

  @NonNull
  public final MapView mMapView;

  @NonNull
  public final RecyclerView mMatingRecyclerView;

  @NonNull
  public final RecyclerView mNearbyShopListRv;

  @NonNull
  public final XBanner mShopBanner;

  @NonNull
  public final CoordinatorLayout mShopCoorLayout;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBannerIndicator;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvBrokerPosition;

  @NonNull
  public final TextView tvChangeImg;

  @NonNull
  public final TextView tvChangeVideo;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvDescExpand;

  @NonNull
  public final TextView tvShopChatDetail2;

  @NonNull
  public final TextView tvShopRegionAddress;

  @NonNull
  public final TextView tvShopRegionName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameCompany;

  @Bindable
  protected ShopDetailEntity mData;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable local fields it tracks.
   * The view arguments arrive already cast by the subclass and are stored one to one in field
   * order, so a subclass must pass them in exactly this order.
   */
  protected ActivityShopDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, RelativeLayout bottomAppCollection,
      RelativeLayout bottomAppMessage, RelativeLayout bottomAppPhone, CircleImageView civHeader,
      CircleImageView civUserAvatar, CollapsingToolbarLayout collapsingToolbarLayout,
      ImageView ivUserChat, ImageView ivUserPhone, ImageView ivVideoPlay,
      LinearLayout llShopUserInfo, View llToolbar, RecyclerView mIndustryRecyclerView,
      MapView mMapView, RecyclerView mMatingRecyclerView, RecyclerView mNearbyShopListRv,
      XBanner mShopBanner, CoordinatorLayout mShopCoorLayout, RelativeLayout mapContainer,
      NestedScrollView nestedScrollView, Toolbar toolbar, TextView tv1, TextView tv2,
      TextView tvBannerIndicator, TextView tvBrokerName, TextView tvBrokerPosition,
      TextView tvChangeImg, TextView tvChangeVideo, TextView tvContentDesc, TextView tvDescExpand,
      TextView tvShopChatDetail2, TextView tvShopRegionAddress, TextView tvShopRegionName,
      TextView tvUsername, TextView tvUsernameCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bottomAppCollection = bottomAppCollection;
    this.bottomAppMessage = bottomAppMessage;
    this.bottomAppPhone = bottomAppPhone;
    this.civHeader = civHeader;
    this.civUserAvatar = civUserAvatar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivUserChat = ivUserChat;
    this.ivUserPhone = ivUserPhone;
    this.ivVideoPlay = ivVideoPlay;
    this.llShopUserInfo = llShopUserInfo;
    this.llToolbar = llToolbar;
    this.mIndustryRecyclerView = mIndustryRecyclerView;
    this.mMapView = mMapView;
    this.mMatingRecyclerView = mMatingRecyclerView;
    this.mNearbyShopListRv = mNearbyShopListRv;
    this.mShopBanner = mShopBanner;
    this.mShopCoorLayout = mShopCoorLayout;
    this.mapContainer = mapContainer;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBannerIndicator = tvBannerIndicator;
    this.tvBrokerName = tvBrokerName;
    this.tvBrokerPosition = tvBrokerPosition;
    this.tvChangeImg = tvChangeImg;
    this.tvChangeVideo = tvChangeVideo;
    this.tvContentDesc = tvContentDesc;
    this.tvDescExpand = tvDescExpand;
    this.tvShopChatDetail2 = tvShopChatDetail2;
    this.tvShopRegionAddress = tvShopRegionAddress;
    this.tvShopRegionName = tvShopRegionName;
    this.tvUsername = tvUsername;
    this.tvUsernameCompany = tvUsernameCompany;
  }

  /**
   * Left abstract so the concrete binding decides whether storing a new entity also schedules a
   * rebind.
   */
  public abstract void setData(@Nullable ShopDetailEntity data);

  @Nullable
  public ShopDetailEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, and root may be null.
    return ViewDataBinding.<ActivityShopDetailsBinding>inflateInternal(inflater, R.layout.activity_shop_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the new view detached, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<ActivityShopDetailsBinding>inflateInternal(inflater, R.layout.activity_shop_details, null, false, component);
  }

  public static ActivityShopDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds or finds the binding for a view from activity_shop_details; the
    // cast holds only if the view really came from that layout.
    return (ActivityShopDetailsBinding)bind(component, view, R.layout.activity_shop_details);
  }
}

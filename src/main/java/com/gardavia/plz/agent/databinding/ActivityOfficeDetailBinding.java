/*
 * Holds typed references to the views of the office detail screen and one bindable
 * OfficeDetailEntity. The inflate overloads build a view tree from R.layout.activity_office_detail
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already
 * inflated from that layout. The overloads without a component argument pass DataBindingUtil's
 * default component on. setData is abstract, so the subclass decides which views, if any, follow
 * the entity, and getData returns whatever was last stored in mData.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.office.OfficeDetailEntity;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityOfficeDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RelativeLayout bottomAppCollection;

  @NonNull
  public final RelativeLayout bottomAppMessage;

  @NonNull
  public final RelativeLayout bottomAppPhone;

  @NonNull
  public final LinearLayout bottomHomeApp;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final CircleImageView civUserAvatar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivHasVideo;

  @NonNull
  public final ImageView ivUserChat;

  @NonNull
  public final ImageView ivUserPhone;

  @NonNull
  public final LinearLayout llShopUserInfo;

  /**
   * Typed only as View, unlike the other fields, so a caller needing a particular widget API must
   * cast it.
   */
  @NonNull
  public final View llToolbar;

  @NonNull
  public final RecyclerView mFeatureRecyclerView;

  @NonNull
  public final RecyclerView mMatingRecyclerView;

  /**
   * MapView comes from the Baidu map library; this class only holds the reference and does nothing
   * with the map itself.
   */
  @NonNull
  public final MapView mOfficeMapView;

  @NonNull
  public final NestedScrollView mOfficeNestedScrollView;

  @NonNull
  public final XBanner mOfficeXBanner;

  @NonNull
  public final RelativeLayout mapContainer;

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
  public final TextView tvOfficeChatDetail2;

  @NonNull
  public final TextView tvOfficeRegionAddress;

  @NonNull
  public final TextView tvOfficeRegionName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameCompany;

  @Bindable
  protected OfficeDetailEntity mData;

  /**
   * _localFieldCount is how many observable fields the binding watches. The view arguments arrive
   * in the same order as the fields they fill. Several share a type (five RelativeLayouts, many
   * TextViews), so swapping two arguments compiles but binds widgets to the wrong names.
   */
  protected ActivityOfficeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, RelativeLayout bottomAppCollection,
      RelativeLayout bottomAppMessage, RelativeLayout bottomAppPhone, LinearLayout bottomHomeApp,
      CircleImageView civHeader, CircleImageView civUserAvatar,
      CollapsingToolbarLayout collapsingToolbarLayout, ImageView ivHasVideo, ImageView ivUserChat,
      ImageView ivUserPhone, LinearLayout llShopUserInfo, View llToolbar,
      RecyclerView mFeatureRecyclerView, RecyclerView mMatingRecyclerView, MapView mOfficeMapView,
      NestedScrollView mOfficeNestedScrollView, XBanner mOfficeXBanner, RelativeLayout mapContainer,
      Toolbar toolbar, TextView tv1, TextView tv2, TextView tvBannerIndicator,
      TextView tvBrokerName, TextView tvBrokerPosition, TextView tvChangeImg, TextView tvChangeVideo,
      TextView tvContentDesc, TextView tvDescExpand, TextView tvOfficeChatDetail2,
      TextView tvOfficeRegionAddress, TextView tvOfficeRegionName, TextView tvUsername,
      TextView tvUsernameCompany) {
    // The superclass must be set up before any view field is assigned, and Java requires this call
    // first anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bottomAppCollection = bottomAppCollection;
    this.bottomAppMessage = bottomAppMessage;
    this.bottomAppPhone = bottomAppPhone;
    this.bottomHomeApp = bottomHomeApp;
    this.civHeader = civHeader;
    this.civUserAvatar = civUserAvatar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivHasVideo = ivHasVideo;
    this.ivUserChat = ivUserChat;
    this.ivUserPhone = ivUserPhone;
    this.llShopUserInfo = llShopUserInfo;
    this.llToolbar = llToolbar;
    this.mFeatureRecyclerView = mFeatureRecyclerView;
    this.mMatingRecyclerView = mMatingRecyclerView;
    this.mOfficeMapView = mOfficeMapView;
    this.mOfficeNestedScrollView = mOfficeNestedScrollView;
    this.mOfficeXBanner = mOfficeXBanner;
    this.mapContainer = mapContainer;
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
    this.tvOfficeChatDetail2 = tvOfficeChatDetail2;
    this.tvOfficeRegionAddress = tvOfficeRegionAddress;
    this.tvOfficeRegionName = tvOfficeRegionName;
    this.tvUsername = tvUsername;
    this.tvUsernameCompany = tvUsernameCompany;
  }

  /**
   * Implemented by the subclass, which chooses whether storing the entity also schedules a rebind.
   */
  public abstract void setData(@Nullable OfficeDetailEntity Data);

  /**
   * Returns null until setData has run, or after setData is called with null.
   */
  @Nullable
  public OfficeDetailEntity getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. The layout id is fixed, so this overload always returns a binding for
   * activity_office_detail.
   */
  @NonNull
  @Deprecated
  public static ActivityOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfficeDetailBinding>inflateInternal(inflater, R.layout.activity_office_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfficeDetailBinding>inflateInternal(inflater, R.layout.activity_office_detail, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_office_detail. Otherwise the lookup
   * cannot produce this binding type.
   */
  public static ActivityOfficeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's type.
    return (ActivityOfficeDetailBinding)bind(component, view, R.layout.activity_office_detail);
  }
}

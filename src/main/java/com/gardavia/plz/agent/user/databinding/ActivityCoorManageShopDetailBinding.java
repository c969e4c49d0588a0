/*
 * Provides the typed view holder for the activity_coor_manage_shop_detail layout. It exposes final
 * references to a banner, two recycler lists, a title bar and five text views, and keeps a
 * bindable CoorShopDetailResponse in mData. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind, so callers receive a binding whose views are already resolved. The view
 * references are fixed at construction. Only the data object changes after that, through setData,
 * which ActivityCoorManageShopDetailBindingImpl implements by marking the binding dirty and
 * scheduling a refresh of the text views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorShopDetailResponse;
import com.gardavia.plz.agent.user.R;
import com.youth.banner.Banner;

public abstract class ActivityCoorManageShopDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerShop;

  @NonNull
  public final RecyclerView mStatusRecyclerView;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIssueTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts as null. getData reads it and the subclass's setData writes it; while it stays null the
   * bound text views receive null strings.
   */
  @Bindable
  protected CoorShopDetailResponse mData;

  protected ActivityCoorManageShopDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerShop, RecyclerView mStatusRecyclerView,
      RecyclerView rvLabel, TitleBar titleBar, TextView tvArea, TextView tvCapital,
      TextView tvHeight, TextView tvIssueTime, TextView tvTitle) {
    // The local field count is the number of observable fields the binding watches;
    // ActivityCoorManageShopDetailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerShop = bannerShop;
    this.mStatusRecyclerView = mStatusRecyclerView;
    this.rvLabel = rvLabel;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvCapital = tvCapital;
    this.tvHeight = tvHeight;
    this.tvIssueTime = tvIssueTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding can set its dirty flag and request a rebind in the same call
   * that stores the value.
   */
  public abstract void setData(@Nullable CoorShopDetailResponse data);

  @Nullable
  public CoorShopDetailResponse getData() {
    return mData;
  }

  @NonNull
  public static ActivityCoorManageShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoorManageShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for its root; when
    // attachToRoot is true the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<ActivityCoorManageShopDetailBinding>inflateInternal(inflater, R.layout.activity_coor_manage_shop_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoorManageShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoorManageShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view comes back detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ActivityCoorManageShopDetailBinding>inflateInternal(inflater, R.layout.activity_coor_manage_shop_detail, null, false, component);
  }

  public static ActivityCoorManageShopDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoorManageShopDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view that was already inflated from this layout; the cast expects that view to
    // come from activity_coor_manage_shop_detail.
    return (ActivityCoorManageShopDetailBinding)bind(component, view, R.layout.activity_coor_manage_shop_detail);
  }
}

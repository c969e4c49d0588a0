/*
 * Concrete binding for the office detail layout. A static table maps view ids to slots in a
 * 36-entry array that mapBindings fills from the inflated tree. The private constructor then
 * passes those slots into the parent's fields. Slots 0, 1 and 2 (the root CoordinatorLayout, an
 * inner LinearLayout and the toolbar) are not in the table, and their tags are cleared once they
 * are bound. Dirty flags guarded by synchronized(this) track pending work. setData only stores the
 * entity, and executeBindings writes no view, so the entity does not change what this layout
 * shows.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.R;

public class ActivityOfficeDetailBindingImpl extends ActivityOfficeDetailBinding {

  /**
   * No included layouts are bound, so mapBindings receives null for them.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array and supplies slots 3 through 35. Keys come
   * from two modules' R classes, so each key must be the id the view really has in the layout.
   * Otherwise that slot stays empty and the matching parent field receives null.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_toolbar, 3);
    sViewsWithIds.put(R.id.appbar_layout, 4);
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 5);
    sViewsWithIds.put(R.id.mOfficeXBanner, 6);
    sViewsWithIds.put(R.id.iv_has_video, 7);
    sViewsWithIds.put(R.id.tv_banner_indicator, 8);
    sViewsWithIds.put(R.id.tv_change_video, 9);
    sViewsWithIds.put(R.id.tv_change_img, 10);
    sViewsWithIds.put(R.id.mOfficeNestedScrollView, 11);
    sViewsWithIds.put(R.id.civ_user_avatar, 12);
    sViewsWithIds.put(R.id.ll_shop_user_info, 13);
    sViewsWithIds.put(R.id.tv_username, 14);
    sViewsWithIds.put(R.id.tv_username_company, 15);
    sViewsWithIds.put(R.id.iv_user_chat, 16);
    sViewsWithIds.put(R.id.iv_user_phone, 17);
    sViewsWithIds.put(R.id.tv_content_desc, 18);
    sViewsWithIds.put(R.id.tv_desc_expand, 19);
    sViewsWithIds.put(R.id.mMatingRecyclerView, 20);
    sViewsWithIds.put(R.id.tv_office_region_name, 21);
    sViewsWithIds.put(R.id.tv_office_region_address, 22);
    sViewsWithIds.put(R.id.tv_office_chat_detail2, 23);
    sViewsWithIds.put(R.id.mapContainer, 24);
    sViewsWithIds.put(R.id.mOfficeMapView, 25);
    sViewsWithIds.put(R.id.mFeatureRecyclerView, 26);
    sViewsWithIds.put(R.id.bottom_home_app, 27);
    sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.bottom_app_collection, 28);
    sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.civ_header, 29);
    sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.tv_broker_name, 30);
    sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.tv_broker_position, 31);
    sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.bottom_app_message, 32);
    sViewsWithIds.put(R.id.tv1, 33);
    sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.bottom_app_phone, 34);
    sViewsWithIds.put(R.id.tv2, 35);
  }
  /**
   * The layout's root view, held here because the parent class has no field for it.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  /**
   * 36 is the array size: one more than the highest slot, 35, in sViewsWithIds.
   */
  public ActivityOfficeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 0 local fields because no observable is watched, which fits onFieldChange always
   * returning false. Each cast index must equal the view's slot. For example, appbarLayout is
   * bindings[4] because R.id.appbar_layout maps to 4, and toolbar is bindings[1], which the table
   * does not list.
   */
  private ActivityOfficeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[27]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[29]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[13]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.baidu.mapapi.map.MapView) bindings[25]
        , (androidx.core.widget.NestedScrollView) bindings[11]
        , (com.stx.xhb.androidx.XBanner) bindings[6]
        , (android.widget.RelativeLayout) bindings[24]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag once the view is in its slot, so the tag is not read again.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.toolbar.setTag(null);
    // Records this binding on the root view so it can be found from that view later.
    setRootTag(root);
    // Runs last, after every field is assigned, so the first rebind sees a complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit set here, and executeBindings just clears it, so the requested
        // rebind changes no view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work while any dirty bit is set; executeBindings resets the flags to 0,
    // after which this returns false.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setData((com.gardavia.plz.agent.entity.office.OfficeDetailEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference for getData. It sets no dirty bit and requests no rebind.
   */
  public void setData(@Nullable com.gardavia.plz.agent.entity.office.OfficeDetailEntity Data) {
    this.mData = Data;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills in the shop detail layout: the constructor locates the views once, and each rebind sets
 * tvTitle from the response's title. setData and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and
 * writes the text. tvTitle is the only view that reads the bound data, and both flag bits lead to
 * the same single setText.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityShopManageDetailBindingImpl extends ActivityShopManageDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1, the root
    // FrameLayout and tvTitle, are not found by id here.
    sViewsWithIds.put(R.id.bannerShop, 2);
    sViewsWithIds.put(R.id.tvLookInfo, 3);
    sViewsWithIds.put(R.id.rvLabel, 4);
    sViewsWithIds.put(R.id.tvRent, 5);
    sViewsWithIds.put(R.id.tvArea, 6);
    sViewsWithIds.put(R.id.tvFloor, 7);
    sViewsWithIds.put(R.id.tvIssueTime, 8);
    sViewsWithIds.put(R.id.mStatusRecyclerView, 9);
    sViewsWithIds.put(R.id.tvBuyVip, 10);
    sViewsWithIds.put(R.id.titleBar, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityShopManageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots cover indexes 0 to 11, the highest being titleBar at 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityShopManageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: bannerShop is bindings[2]
    // and tvTitle is bindings[1]. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.zenletor.core.widget.TitleBar) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (com.coorchice.library.SuperTextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.coorchice.library.SuperTextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough here, because 0x2 already forces a full rebind and so covers
        // any pending 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts, including the all-ones starting value.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.data is accepted. Other ids change nothing and return false.
    if (BR.data == variableId) {
      setData((com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse Data) {
    this.mData = Data;
    synchronized(this) {
      // The bit is set before requestRebind so that the scheduled executeBindings sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so no field change ever marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setData during this pass sets a fresh bit
      // and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse data = mData;
    java.lang.String dataTitle = null;

    // Example: after setData the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title is read;
    // flags of 0 skip everything. Null data leaves dataTitle null, and that null is then written
    // to tvTitle.
    if ((dirtyFlags & 0x3L) != 0) {



            if (data != null) {
              // read data.title
              dataTitle = data.title;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}

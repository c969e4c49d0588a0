/*
 * Fills a recycle bin office row from a shop management response. setData stores the response,
 * sets dirty bit 0x1 and schedules a rebind; executeBindings then copies the title, address, daily
 * rent and popular type text plus two visibility values into five views. The long of dirty flags,
 * locked on the binding, is the only mutable state the setters and the refresh share, and a
 * refresh with no bits set changes no view.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse;

public class ItemBusinessManageOfficeRecycleBinBindingImpl extends ItemBusinessManageOfficeRecycleBinBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 6 to 11 are id-only views: the cover container and image, the check row and image, and
    // the delete and recovery rows. Slots 1 to 5 are bound views and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flCoverContainer, 6);
    sViewsWithIds.put(R.id.ivCover, 7);
    sViewsWithIds.put(R.id.llCheck, 8);
    sViewsWithIds.put(R.id.ivCheck, 9);
    sViewsWithIds.put(R.id.llDelete, 10);
    sViewsWithIds.put(R.id.llRecovery, 11);
  }

  /**
   * 0x1 marks new data and 0x2 a full invalidation; the constructor replaces the starting -1 with
   * 2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemBusinessManageOfficeRecycleBinBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, covering indexes 0 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemBusinessManageOfficeRecycleBinBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow field order, not slot order: the title, address and rent text views come
    // from slots 3, 4 and 5.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Tags are cleared only on the five bound views and the root; the id-only views keep theirs.
    this.ivVideo.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddress.setTag(null);
    this.tvPopularType.setTag(null);
    this.tvRentDaily.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Ensures executeBindings runs once, so a row that never gets data shows empty text with the
    // video and popular type views visible.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 2 and drops a pending 0x1; the refresh still runs because 2 &
        // 0x3 is non-zero.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit remains set from setData or invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the data variable id is handled. Other ids return false, and an object of the wrong
    // type fails the cast.
    if (BR.data == variableId) {
      setData((com.gardavia.plz.agent.user.entity.response.ShopManageResponse) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ShopManageResponse Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    // The view update waits for the next scheduled pass; executePendingBindings applies it at
    // once.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes inside the response are not observed, so setData or invalidateAll must be called to
    // show them.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setData during this method sets a new bit
      // and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.user.entity.response.ShopManageResponse data = mData;
    java.lang.String dataRentDailyStr = null;
    java.lang.String dataTitle = null;
    java.lang.String dataPopularTypeStr = null;
    int dataVideoVisibility = 0;
    java.lang.String dataAddress = null;
    int dataPopularTypeVisibility = 0;

    // For example, after setData with a non-null response the flags are 0x1, so 0x1 & 0x3 is 1 and
    // all six getters are read.
    if ((dirtyFlags & 0x3L) != 0) {

        if (data != null) {
          // read data.rentDailyStr
          dataRentDailyStr = data.getRentDailyStr();
          // read data.title
          dataTitle = data.getTitle();
          // read data.popularTypeStr
          dataPopularTypeStr = data.getPopularTypeStr();
          // read data.videoVisibility
          dataVideoVisibility = data.getVideoVisibility();
          // read data.address
          dataAddress = data.getAddress();
          // read data.popularTypeVisibility
          dataPopularTypeVisibility = data.getPopularTypeVisibility();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // When data is null both visibilities are 0, which is View.VISIBLE, so the video marker and
      // the popular type label stay shown while the text views are empty.
      this.ivVideo.setVisibility(dataVideoVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
      this.tvPopularType.setVisibility(dataPopularTypeVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
    }
  }
}

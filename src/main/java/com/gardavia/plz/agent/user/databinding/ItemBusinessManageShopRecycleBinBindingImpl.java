/*
 * Fills a recycle-bin shop row from a ShopManageResponse. The constructor collects the inflated
 * tree into a 13-slot view array, hands the views to the base class, clears the binding tags on
 * the root and the five bound text views, and requests a first pass. setData stores the response
 * and sets a dirty bit. executeBindings clears the bits under the lock, then writes the title,
 * address, area, rent and popular-type text, plus the popular-type visibility. The other views,
 * including ivVideo, get nothing from the response here.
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

public class ItemBusinessManageShopRecycleBinBindingImpl extends ItemBusinessManageShopRecycleBinBinding {

  /**
   * Null because there are no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-only views in slots 6–12. Slot 0 is the root and slots 1–5 hold the bound text views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flCoverContainer, 6);
    sViewsWithIds.put(R.id.ivCover, 7);
    sViewsWithIds.put(R.id.ivVideo, 8);
    sViewsWithIds.put(R.id.llCheck, 9);
    sViewsWithIds.put(R.id.ivCheck, 10);
    sViewsWithIds.put(R.id.llDelete, 11);
    sViewsWithIds.put(R.id.llRecovery, 12);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * 13 slots: 1 root, 5 bound views and 7 id-only views.
   */
  public ItemBusinessManageShopRecycleBinBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  /**
   * Slots map to fields as follows: tvPopularType 1, tvTitle 2, tvAddress 3, tvRentDaily 4, tvArea
   * 5. These are the bound views whose tags are cleared below.
   */
  private ItemBusinessManageShopRecycleBinBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddress.setTag(null);
    this.tvArea.setTag(null);
    this.tvPopularType.setTag(null);
    this.tvRentDaily.setTag(null);
    this.tvTitle.setTag(null);
    // Tags the root with this binding so that a later bind on the same view finds it.
    setRootTag(root);
    // Queues the first pass, so the row is drawn with empty text before any setData.
    invalidateAll();
  }

  /**
   * Sets the flags to 0x2, which the 0x3 mask in executeBindings accepts, and then queues a pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns true while any bit is set, including the all-ones value the field starts with.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only BR.data is accepted. Other ids return false, and a value of the wrong type throws
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.data == variableId) {
      setData((ShopManageResponse) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before the bit under the lock, so a pass that sees 0x1 reads the new
   * response.
   */
  public void setData(@Nullable ShopManageResponse Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  /**
   * Tracks no observable fields, so nothing here ever forces a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots and clears the flags under the lock, so a concurrent setData leaves its bit for
    // the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.user.entity.response.ShopManageResponse data = mData;
    java.lang.String dataAreaStr = null;
    java.lang.String dataTitle = null;
    int dataPopularTypeVisibility = 0;
    java.lang.String dataRentDailyStr = null;
    java.lang.String dataAddress = null;
    java.lang.String dataPopularTypeStr = null;

    // Example: construction leaves 0x2 and setData makes it 0x3, so the reads and writes below
    // run. Only a pass with no bits set skips them.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null data the text stays null and the visibility stays 0 (View.VISIBLE).
        if (data != null) {
          // read data.areaStr
          dataAreaStr = data.getAreaStr();
          // read data.title
          dataTitle = data.getTitle();
          // read data.PopularTypeVisibility
          dataPopularTypeVisibility = data.getPopularTypeVisibility();
          // read data.RentDailyStr
          dataRentDailyStr = data.getRentDailyStr();
          // read data.Address
          dataAddress = data.getAddress();
          // read data.PopularTypeStr
          dataPopularTypeStr = data.getPopularTypeStr();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Reads getAddress rather than the getAddressStr used by the shop-management row, so the two
      // rows may show different address text for the same response.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
      this.tvPopularType.setVisibility(dataPopularTypeVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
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

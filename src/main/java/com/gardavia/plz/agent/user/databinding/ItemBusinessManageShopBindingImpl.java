/*
 * Turns a ShopManageResponse into the contents of one shop-management row. The constructor
 * collects the inflated views into a 17-slot array, hands them to the base class, clears their
 * binding tags and marks everything dirty. setData records the response and sets a dirty bit.
 * executeBindings runs on the rebind the base class schedules: under the object lock it takes and
 * clears the bits, then copies the response's preformatted strings, visibility values and status
 * color into the views. The dirty bits in mDirtyFlags are the only state shared between the
 * writers and the binding pass.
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

public class ItemBusinessManageShopBindingImpl extends ItemBusinessManageShopBinding {

  /**
   * Null because this layout has no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have an id but no bound value, mapped to array slots 11–16. Slot 0 is the root and
   * slots 1–10 are the bound views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCheck, 11);
    sViewsWithIds.put(R.id.ivCheck, 12);
    sViewsWithIds.put(R.id.flCoverContainer, 13);
    sViewsWithIds.put(R.id.ivCover, 14);
    sViewsWithIds.put(R.id.tvMallOpera, 15);
    sViewsWithIds.put(R.id.tvMallPromotion, 16);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Asks mapBindings for 17 slots: 1 root, 10 bound views and 6 id-only views.
   */
  public ItemBusinessManageShopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  /**
   * The casts follow slot numbers, not declaration order. For example, tvTitle is slot 3, tvState
   * is slot 4 and tvPromotion is slot 8. A slot that disagrees with the layout either throws
   * ClassCastException or wires a field to the wrong view.
   */
  private ItemBusinessManageShopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags on the root and on each view that executeBindings writes to, which are slots
    // 0–10. The id-only views are not touched here.
    this.ivVideo.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddress.setTag(null);
    this.tvArea.setTag(null);
    this.tvClick.setTag(null);
    this.tvCost.setTag(null);
    this.tvPopularType.setTag(null);
    this.tvPromotion.setTag(null);
    this.tvRentDaily.setTag(null);
    this.tvState.setTag(null);
    this.tvTitle.setTag(null);
    // Tags the root with this binding so that a later bind on the same view finds it.
    setRootTag(root);
    // Sets the invalidate bit and queues the first pass, so the row is filled even before setData.
    // Without data, that pass leaves the text views empty.
    invalidateAll();
  }

  /**
   * Assigns 0x2 rather than OR-ing it in. A pending 0x1 bit is overwritten, but the 0x3 mask in
   * executeBindings still catches 0x2, so the pass still happens.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Any non-zero flag counts as pending work, including the all-ones start value.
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
   * Only BR.data is accepted, and any other id returns false with no effect. A value of the wrong
   * type for BR.data throws ClassCastException at the cast.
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
   * The field is set before the bit so that a pass which sees 0x1 also reads the new response.
   * Listeners are notified, and then a rebind is queued rather than run inside this call.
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
   * No observable fields are tracked, since the constructor passes 0, so a field change never
   * triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots and resets the flags under the lock. A setData that arrives during this pass then
    // sets a fresh bit and gets its own pass instead of being cleared here.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.user.entity.response.ShopManageResponse data = mData;
    java.lang.String dataAreaStr = null;
    java.lang.String dataTitle = null;
    int dataPopularTypeVisibility = 0;
    java.lang.String dataPopularTypeStr = null;
    java.lang.String dataAddressStr = null;
    int dataVideoVisibility = 0;
    java.lang.String dataCountConsumeStr = null;
    java.lang.String dataRentDailyStr = null;
    java.lang.String dataStatusStr = null;
    int dataStatusColor = 0;
    java.lang.String dataCountClickStr = null;
    java.lang.String dataCountShowStr = null;

    // Bit 0x1 (data set) and bit 0x2 (invalidated) lead to the same work. Example: the constructor
    // leaves 0x2 and setData makes it 0x3; 0x3 & 0x3 is non-zero, so every view below is
    // rewritten.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null data the defaults stand: null text, visibility 0 (View.VISIBLE) and text color
        // 0, which is fully transparent.
        if (data != null) {
          // read data.areaStr
          dataAreaStr = data.getAreaStr();
          // read data.title
          dataTitle = data.getTitle();
          // read data.PopularTypeVisibility
          dataPopularTypeVisibility = data.getPopularTypeVisibility();
          // read data.PopularTypeStr
          dataPopularTypeStr = data.getPopularTypeStr();
          // read data.addressStr
          dataAddressStr = data.getAddressStr();
          // read data.VideoVisibility
          dataVideoVisibility = data.getVideoVisibility();
          // read data.CountConsumeStr
          dataCountConsumeStr = data.getCountConsumeStr();
          // read data.RentDailyStr
          dataRentDailyStr = data.getRentDailyStr();
          // read data.StatusStr
          dataStatusStr = data.getStatusStr();
          // read data.statusColor
          dataStatusColor = data.getStatusColor();
          // read data.CountClickStr
          dataCountClickStr = data.getCountClickStr();
          // read data.CountShowStr
          dataCountShowStr = data.getCountShowStr();
        }
    }
    // Uses the same mask as the reads, and writes from the locals rather than from data, so a null
    // response still clears the views.
    if ((dirtyFlags & 0x3L) != 0) {

      this.ivVideo.setVisibility(dataVideoVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddressStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
      this.tvPopularType.setVisibility(dataPopularTypeVisibility);
      // tvPromotion receives the show-count string, while tvClick and tvCost above receive the
      // click and consume counts.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, dataStatusStr);
      // setTextColor takes a color int, not a resource id, so getStatusColor has to return a
      // resolved color.
      this.tvState.setTextColor(dataStatusColor);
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

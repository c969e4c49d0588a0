/*
 * Fills an office listing row from a shop management response. setData stores the response, sets
 * dirty bit 0x1 and schedules a rebind; executeBindings later reads eleven values from the
 * response and writes them to nine views as text, two visibilities and a status text color. The
 * long of dirty flags is shared by the setters and the refresh and guarded by the binding's lock,
 * and it decides whether the refresh touches the views at all. The check row, cover image and the
 * two mall text views are found by id but never written here.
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

public class ItemBusinessManageOfficeBindingImpl extends ItemBusinessManageOfficeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 10 to 15 hold views reached only through their ids. Slots 1 to 9 are the views that
    // expressions write to, and slot 0 is the root linear layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCheck, 10);
    sViewsWithIds.put(R.id.ivCheck, 11);
    sViewsWithIds.put(R.id.mOfficeCoverContainer, 12);
    sViewsWithIds.put(R.id.ivCover, 13);
    sViewsWithIds.put(R.id.tvMallOpera, 14);
    sViewsWithIds.put(R.id.tvMallPromotion, 15);
  }

  /**
   * Bit 0x1 marks a new data value and bit 0x2 a full invalidation. The constructor replaces the
   * initial -1 with 2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemBusinessManageOfficeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 16 slots, one for each index 0 to 15 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ItemBusinessManageOfficeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is taken from its slot: for example, slot 1 is the video image, slot 7 the
    // promotion text and slot 9 the cost text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Only the views that expressions write to, plus the root, have their tags cleared; the
    // id-only views are left untouched.
    this.ivVideo.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddress.setTag(null);
    this.tvClick.setTag(null);
    this.tvCost.setTag(null);
    this.tvPopularType.setTag(null);
    this.tvPromotion.setTag(null);
    this.tvRentDaily.setTag(null);
    this.tvState.setTag(null);
    this.tvTitle.setTag(null);
    // Links the root view to this binding, so bind on the same view returns it.
    setRootTag(root);
    // Guarantees a first refresh. With no data set, the text views are emptied and both
    // visibilities become 0, which is View.VISIBLE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly 2 and discards a pending 0x1, which the 0x3 mask in executeBindings still
        // accepts.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a refresh is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for every id other than the data variable. An object of another type throws
    // ClassCastException at the cast, while null is accepted and clears the row on the next
    // refresh.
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
    // Listeners on the data property are notified before the rebind is queued; the views
    // themselves change only when executeBindings runs.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing inside the response is observed, so later changes to its fields show only after
    // setData or invalidateAll is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking a snapshot and zeroing inside the lock lets a setData during this pass set a new
      // bit and trigger another refresh.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.user.entity.response.ShopManageResponse data = mData;
    // These defaults apply when data is null: strings stay null, the color stays 0 and both
    // visibilities stay 0.
    int dataStatusColor = 0;
    java.lang.String dataCountClickStr = null;
    java.lang.String dataTitle = null;
    java.lang.String dataRentDailyStr = null;
    java.lang.String dataPopularTypeStr = null;
    java.lang.String dataCountConsumeStr = null;
    java.lang.String dataAddress = null;
    int dataPopularTypeVisibility = 0;
    java.lang.String dataStatusStr = null;
    int dataVideoVisibility = 0;
    java.lang.String dataCountShowStr = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // Each getter runs once per refresh, so any work the getters do is repeated on every
        // rebind of a reused row.
        if (data != null) {
          // read data.statusColor
          dataStatusColor = data.getStatusColor();
          // read data.countClickStr
          dataCountClickStr = data.getCountClickStr();
          // read data.title
          dataTitle = data.getTitle();
          // read data.rentDailyStr
          dataRentDailyStr = data.getRentDailyStr();
          // read data.popularTypeStr
          dataPopularTypeStr = data.getPopularTypeStr();
          // read data.countConsumeStr
          dataCountConsumeStr = data.getCountConsumeStr();
          // read data.address
          dataAddress = data.getAddress();
          // read data.popularTypeVisibility
          dataPopularTypeVisibility = data.getPopularTypeVisibility();
          // read data.statusStr
          dataStatusStr = data.getStatusStr();
          // read data.videoVisibility
          dataVideoVisibility = data.getVideoVisibility();
          // read data.countShowStr
          dataCountShowStr = data.getCountShowStr();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The response's visibility ints go straight to setVisibility, where 0 means VISIBLE and 8
      // means GONE.
      this.ivVideo.setVisibility(dataVideoVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
      this.tvPopularType.setVisibility(dataPopularTypeVisibility);
      // The promotion view shows the count-show string, while the click and consume counts went to
      // tvClick and tvCost above.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, dataStatusStr);
      // With null data the color is 0, which is fully transparent, on a status text that is
      // already null.
      this.tvState.setTextColor(dataStatusColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
    }
  }
}

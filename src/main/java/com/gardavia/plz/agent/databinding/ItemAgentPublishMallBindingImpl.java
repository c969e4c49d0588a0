/*
 * Concrete binding for the publish-mall item. It finds the layout's views once, filling slots 0 to
 * 12, and then copies six getters of AgentPublishMallEntity into five text views and into the
 * visibility of tvState. setData and invalidateAll set bits in mDirtyFlags while holding this
 * object's lock, then call requestRebind. Later, executeBindings takes and clears those bits,
 * reads the entity, and writes the views. With a null entity, every bound text is set to null and
 * tvState gets visibility 0, which is View.VISIBLE.
 */
package com.gardavia.plz.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.publish.R;

public class ItemAgentPublishMallBindingImpl extends ItemAgentPublishMallBinding {

  /**
   * The layout includes no other binding layouts, so mapBindings has nothing to nest.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 6 to 12 are found by id. The bound views
   * in slots 0 to 5 are found by their binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivCover, 6);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivHot, 7);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivVideo, 8);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.llTagGroup, 9);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvCommissionTitle, 10);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvCommission, 11);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvReport, 12);
  }
  /**
   * The root LinearLayout, slot 0. It is kept only so its lookup tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // bit 0: data changed, bit 1: full rebind requested
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAgentPublishMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills an array of 13 slots. That size must
    // stay above the highest index used, which is 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemAgentPublishMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the slot numbers used in sViewsWithIds and the layout's tags. A local
    // field count of 0 fits onFieldChange, which has no observable fields to handle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.google.android.flexbox.FlexboxLayout) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (com.coorchice.library.SuperTextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (com.coorchice.library.SuperTextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to find the bound views. setRootTag then links the
    // root to this binding, so that bind on that view can find the binding again.
    this.mboundView0.setTag(null);
    this.tvAddress.setTag(null);
    this.tvArea.setTag(null);
    this.tvRent.setTag(null);
    this.tvState.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Schedules the first full bind. Until it runs, the all-ones initial value of mDirtyFlags
    // already reports pending work.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only bit 1 remains set. Because executeBindings tests 0x3,
        // that still redraws every bound view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the id this binding uses for data, the same id notifyPropertyChanged(1) sends. Any
    // other id returns false and changes nothing. A value of the wrong type fails the cast.
    if (1 == variableId) {
      setData((com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity Data) {
    this.mData = Data;
    synchronized(this) {
      // The OR keeps a pending full-rebind bit. For example, 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Only schedules the rebind. The views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and zeroes the flags under the lock. A setData that arrives during binding then
      // sets fresh bits for the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity data = mData;
    java.lang.String dataAreaStr = null;
    java.lang.String dataTitle = null;
    int dataBusinessTypeVisibility = 0;
    java.lang.String dataRentMonthStr = null;
    java.lang.String dataBusinessTypeStr = null;
    java.lang.String dataAddress = null;

    // The 0x3 mask accepts either bit: 0x1 after setData, 0x2 after invalidateAll. A value of 0
    // skips both reading and writing.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null data, the locals keep null and 0, so the views below are cleared and not left
        // with old values.
        if (data != null) {
          // read data.areaStr
          dataAreaStr = data.getAreaStr();
          // read data.title
          dataTitle = data.getTitle();
          // read data.rentMonthStr
          dataRentMonthStr = data.getRentMonthStr();
          // read data.businessTypeStr
          dataBusinessTypeStr = data.getBusinessTypeStr();
          // read data.businessTypeVisibility
          dataBusinessTypeVisibility = data.getBusinessTypeVisibility();
          // read data.address
          dataAddress = data.getAddress();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, dataRentMonthStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, dataBusinessTypeStr);
      // Takes the int from the entity as it is. With null data it is 0, which shows tvState.
      this.tvState.setVisibility(dataBusinessTypeVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
    }
  }
}

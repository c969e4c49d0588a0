/*
 * Concrete binding for the picture item. It looks up ten views once into slots 0 to 9 and writes
 * title, spotName and updateTimeStr from NewsDynamicEntity into tvTitle, tvRealName and
 * tvCreateDate. mivImages and the image views are only exposed as fields here and get no bound
 * values. setData and invalidateAll set bits in mDirtyFlags under the lock and call requestRebind.
 * executeBindings then consumes the bits and sets the texts, or null for each one when the entity
 * is null.
 */
package com.gardavia.plz.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.common.R;

public class ItemDynamicPicBindingImpl extends ItemDynamicPicBinding {

  /**
   * This layout has no included binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 9 are resolved by id. Slots 0 to 3 are the root and the tagged bound text views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivAvatar, 4);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvPosition, 5);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivChat, 6);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivCall, 7);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivDelete, 8);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.mivImages, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // bit 0: data changed, bit 1: full rebind requested
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDynamicPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 10 covers indices 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemDynamicPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot must match the index given in sViewsWithIds, such as mivImages from slot 9 and
    // ivCall from slot 7.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (com.gardavia.plz.agent.ui.view.MultiImageView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the lookup tags on the root and the three bound views. setRootTag then links the root
    // back to this binding.
    this.mboundView0.setTag(null);
    this.tvCreateDate.setTag(null);
    this.tvRealName.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Schedules the first full bind of the three texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2. That value still passes the 0x3 mask, so every bound view is
        // rewritten.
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

  /**
   * Accepts only variable id 1, data. It returns false for any other id and sets nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setData((com.gardavia.plz.agent.entity.mall.NewsDynamicEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.gardavia.plz.agent.entity.mall.NewsDynamicEntity Data) {
    this.mData = Data;
    synchronized(this) {
      // The OR preserves a pending full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    // Property listeners on this binding learn that id 1 changed before the rebind is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed field by field, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and reset in one locked step, so an update made meanwhile is kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.entity.mall.NewsDynamicEntity data = mData;
    java.lang.String dataSpotName = null;
    java.lang.String dataTitle = null;
    java.lang.String dataUpdateTimeStr = null;

    // Either bit triggers the reads. Flags of 0 skip both blocks.
    if ((dirtyFlags & 0x3L) != 0) {



        // When data is null, the three locals stay null and the texts are cleared.
        if (data != null) {
          // read data.title
          dataTitle = data.getTitle();
          // read data.spotName
          dataSpotName = data.getSpotName();
          // read data.updateTimeStr
          dataUpdateTimeStr = data.getUpdateTimeStr();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateDate, dataUpdateTimeStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealName, dataSpotName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
    }
  }
}

/*
 * Concrete binding for the news item. It looks up the layout's ten views once into slots 0 to 9.
 * It copies title, spotName, content and updateTimeStr from NewsDynamicEntity into tvTitle,
 * tvRealName, etvContent and tvCreateDate. setData and invalidateAll record work in mDirtyFlags
 * under this object's lock and call requestRebind. executeBindings then takes and clears the flags
 * and writes the texts. A null entity sets all four texts to null.
 */
package com.gardavia.plz.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.common.R;

public class ItemDynamicNewsBindingImpl extends ItemDynamicNewsBinding {

  /**
   * No included binding layouts to map.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 9 are located by view id. Slots 0 to 4 hold the tagged bound views and the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivAvatar, 5);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvPosition, 6);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivChat, 7);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivCall, 8);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivDelete, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // bit 0: data changed, bit 1: full rebind requested
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDynamicNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, matching the highest index 9 plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemDynamicNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers here must agree with sViewsWithIds. For example, ivCall comes from slot 8 and
    // ivChat from slot 7, exactly as mapped above.
    super(bindingComponent, root, 0
        , (com.gardavia.plz.agent.ui.view.ExpandableTextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Removes the lookup tags from the bound views now that they are found. setRootTag ties the
    // root to this binding.
    this.etvContent.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCreateDate.setTag(null);
    this.tvRealName.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Requests the initial full bind. hasPendingBindings already returns true because of the
    // all-ones initial flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with bit 1 alone. The 0x3 test in executeBindings still rebinds
        // every view.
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
   * Only variable id 1, data, is accepted. Other ids return false and leave the binding untouched.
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
      // ORing keeps a full-rebind request that has not run yet.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners on this binding that id 1 changed. The next line then schedules the
    // view update.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so field changes never mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swapping the flags to 0 under the lock means that changes arriving during this pass set
      // new bits and are not erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.entity.mall.NewsDynamicEntity data = mData;
    java.lang.String dataContent = null;
    java.lang.String dataSpotName = null;
    java.lang.String dataTitle = null;
    java.lang.String dataUpdateTimeStr = null;

    // Runs whenever either flag bit is set. Flags of 0 leave the views as they are.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null data, the locals stay null and all four texts are cleared.
        if (data != null) {
          // read data.title
          dataTitle = data.getTitle();
          // read data.spotName
          dataSpotName = data.getSpotName();
          // read data.content
          dataContent = data.getContent();
          // read data.updateTimeStr
          dataUpdateTimeStr = data.getUpdateTimeStr();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Content goes through the same TextView text setter as the plain text views.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etvContent, dataContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateDate, dataUpdateTimeStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealName, dataSpotName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
    }
  }
}

/*
 * Concrete binding for the customer report layout that copies a MallDetailEntity's title and video
 * visibility onto tvTitle and ivVideo. A static table supplies slots 3 to 9 of a 10-entry bindings
 * array. Slots 0 to 2 hold the root, ivVideo and tvTitle. setData stores the entity, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later takes and clears the flags under the lock
 * and writes both views when bit 0x1 or 0x2 is set.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.entity.mall.MallDetailEntity;

public class ActivityReportCustomerBindingImpl extends ActivityReportCustomerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Unprefixed R here is the common module's class, while three keys name another module's R
    // explicitly.
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.ivCover, 4);
    sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvBrokerageRate, 5);
    sViewsWithIds.put(R.id.etName, 6);
    sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.etPhone, 7);
    sViewsWithIds.put(R.id.etComments, 8);
    sViewsWithIds.put(R.id.tv_submit_report, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityReportCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityReportCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] and bindings[2] are ivVideo and tvTitle, the two views executeBindings writes.
    // They are not in the id table.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.zenletor.core.widget.TitleBar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (com.coorchice.library.SuperTextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        );
    this.ivVideo.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1 in the mapping below. It passes the 0x3 mask, so the first rebind writes
        // both views even before any entity is set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
      setData((MallDetailEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable MallDetailEntity Data) {
    this.mData = Data;
        // Sets bit 0x1 under the lock, reports property id 1 to listeners, then schedules a
        // rebind. The views change when executeBindings runs, not during this call.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setData that arrives while the views
        // are being written then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataVideoVisibility = 0;
        java.lang.String dataTitle = null;
        // Reads mData once, so both views are written from the same entity even if setData runs
        // meanwhile.
        com.gardavia.plz.agent.entity.mall.MallDetailEntity data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the defaults stay: visibility 0, which is View.VISIBLE, and a
                // null title, which leaves the text empty.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.videoVisibility
                    dataVideoVisibility = data.getVideoVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The entity's value goes straight to setVisibility, so it should be one of View's
            // visibility constants.
            this.ivVideo.setVisibility(dataVideoVisibility);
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

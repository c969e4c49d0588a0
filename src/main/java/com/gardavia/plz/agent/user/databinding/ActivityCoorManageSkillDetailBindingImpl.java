/*
 * Concrete binding for the skill-detail layout. It collects the views into a nine-slot array,
 * passes them to the abstract parent, and writes five strings from the CoorSkillDetailResponse
 * into five text views. setData sets dirty bit 0x1, and invalidateAll sets bit 0x2 by assignment;
 * both then call requestRebind. executeBindings takes and clears those bits under the object lock
 * and refreshes every text view whenever either bit is present. The flags are the only state
 * shared between setters and the bind pass, which is why every access to them sits inside a
 * synchronized block.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityCoorManageSkillDetailBindingImpl extends ActivityCoorManageSkillDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 6 to 8 hold the views found by id, after the root at slot 0 and the text views at
    // slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerSkill, 6);
    sViewsWithIds.put(R.id.mStatusRecyclerView, 7);
    sViewsWithIds.put(R.id.titleBar, 8);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityCoorManageSkillDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 9 slots by walking the root's tree; sIncludes is null, so no included
    // layouts are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityCoorManageSkillDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type the parent constructor expects at that position. For example,
    // slot 4 goes to tvDivideInto and slot 3 to tvSkill, so reordering either list would bind the
    // wrong views.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.zenletor.core.widget.TitleBar) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags that identified these views during mapping, leaving each tag null.
    this.mboundView0.setTag(null);
    this.tvCapital.setTag(null);
    this.tvDivideInto.setTag(null);
    this.tvIssueTime.setTag(null);
    this.tvSkill.setTag(null);
    this.tvTitle.setTag(null);
    // Stores this binding on the root view so bind(view) can retrieve it later.
    setRootTag(root);
    // Forces a first bind even without setData; with mData still null, the five text views receive
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x2; 0x2 & 0x3 is non-zero, so every view is rebound.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts, including the all-ones starting value held before the
      // constructor calls invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only BR.data. The cast throws ClassCastException if the object is not a
    // CoorSkillDetailResponse, and any other id returns false.
    if (BR.data == variableId) {
      setData((com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the data property are notified before the rebind is requested, so they see the
    // new value while the views still show the old text.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields to report changes for.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears the flags atomically, so a setData arriving during the bind leaves a
      // fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse data = mData;
    java.lang.String dataCooperationShare = null;
    java.lang.String dataGetCreatedTimeStr = null;
    java.lang.String dataTitle = null;
    java.lang.String dataGetFundDemandStr = null;
    java.lang.String dataGetTechnologyNameListStr = null;

    // With dirtyFlags at 0x1 or 0x2, the 0x3 mask gives a non-zero result; only a value of 0 skips
    // the refresh.
    if ((dirtyFlags & 0x3L) != 0) {



                // When the response is null, all five strings stay null and the views are cleared;
                // cooperationShare and title are read as fields, the others through getters.
                if (data != null) {
                  // read data.cooperationShare
                  dataCooperationShare = data.cooperationShare;
                  // read data.getCreatedTimeStr()
                  dataGetCreatedTimeStr = data.getCreatedTimeStr();
                  // read data.title
                  dataTitle = data.title;
                  // read data.getFundDemandStr()
                  dataGetFundDemandStr = data.getFundDemandStr();
                  // read data.getTechnologyNameListStr()
                  dataGetTechnologyNameListStr = data.getTechnologyNameListStr();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // TextViewBindingAdapter.setText compares the old and new text and only updates a view when
      // they differ.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCapital, dataGetFundDemandStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDivideInto, dataCooperationShare);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTime, dataGetCreatedTimeStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSkill, dataGetTechnologyNameListStr);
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

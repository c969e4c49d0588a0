/*
 * Binds a JoinManageResponse to a recycle-bin row: the same counts, investment, shop number,
 * popular type and brand name as the join-management row, but with no status text or colour.
 * setData and invalidateAll mark mDirtyFlags and request a rebind. executeBindings takes and
 * clears the flags under the lock, reads the values once and writes them to seven text views. The
 * cover, checkbox, delete and recovery views are only located so that outside code can reach them.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse;

public class ItemJoinManageRecycleBinBindingImpl extends ItemJoinManageRecycleBinBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The bound views and the root fill slots 0 to 7; these id-only views take 8 to 13, so
    // mapBindings is called with 14 slots. This table, the slot count and the constructor casts
    // must change together.
    sViewsWithIds.put(R.id.rlJoinRecycleCover, 8);
    sViewsWithIds.put(R.id.ivCover, 9);
    sViewsWithIds.put(R.id.llCheck, 10);
    sViewsWithIds.put(R.id.ivCheck, 11);
    sViewsWithIds.put(R.id.llDelete, 12);
    sViewsWithIds.put(R.id.llRecovery, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until invalidateAll in the constructor narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemJoinManageRecycleBinBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemJoinManageRecycleBinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, so slots appear out of sequence;
    // for example, bindings[11] is ivCheck and bindings[8] is rlJoinRecycleCover.
    super(bindingComponent, root, 0
        , (ImageView) bindings[11]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvClick.setTag(null);
    this.tvCost.setTag(null);
    this.tvInvest.setTag(null);
    this.tvPopularType.setTag(null);
    this.tvPromotion.setTag(null);
    this.tvShopNumber.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Sets the refresh bit so the first bind writes every view even without setData.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id returns false. A value that is not a JoinManageResponse throws
    // ClassCastException at the cast.
    if (BR.data == variableId) {
      setData((JoinManageResponse) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable JoinManageResponse Data) {
    this.mData = Data;
    synchronized(this) {
        // The flag is set under the same lock that executeBindings uses to read and clear it, so a
        // change made during a rebind is kept for the next one.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no watched fields, edits inside the response object only show after setData or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int dataPopularTypeVisibility = 0;
    com.gardavia.plz.agent.user.entity.response.JoinManageResponse data = mData;
    java.lang.String dataInvestmentStr = null;
    java.lang.String dataCountConsumeStr = null;
    java.lang.String dataShopNumberStr = null;
    java.lang.String dataCountClickStr = null;
    java.lang.String dataCountShowStr = null;
    java.lang.String dataPopularTypeStr = null;
    java.lang.String dataBrandName = null;

    // Flags 0x1, 0x2 or 0x3 all pass this mask. Null data leaves every string null, which clears
    // the texts, and leaves visibility at 0 (View.VISIBLE).
    if ((dirtyFlags & 0x3L) != 0) {
        if (data != null) {
          // read data.popularTypeVisibility
          dataPopularTypeVisibility = data.getPopularTypeVisibility();
          // read data.investmentStr
          dataInvestmentStr = data.getInvestmentStr();
          // read data.countConsumeStr
          dataCountConsumeStr = data.getCountConsumeStr();
          // read data.shopNumberStr
          dataShopNumberStr = data.getShopNumberStr();
          // read data.countClickStr
          dataCountClickStr = data.getCountClickStr();
          // read data.countShowStr
          dataCountShowStr = data.getCountShowStr();
          // read data.popularTypeStr
          dataPopularTypeStr = data.getPopularTypeStr();
          // read data.brandName
          dataBrandName = data.brandName;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
      TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
      TextViewBindingAdapter.setText(this.tvInvest, dataInvestmentStr);
      TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
      // Visibility is set only for tvPopularType; the other views keep their layout visibility.
      this.tvPopularType.setVisibility(dataPopularTypeVisibility);
      TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
      TextViewBindingAdapter.setText(this.tvShopNumber, dataShopNumberStr);
      TextViewBindingAdapter.setText(this.tvTitle, dataBrandName);
    }
  }
}

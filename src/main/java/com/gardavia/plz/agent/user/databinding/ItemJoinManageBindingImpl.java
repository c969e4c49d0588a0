/*
 * Fills a join-management row from a JoinManageResponse: counts, investment, shop number, popular
 * type, brand name and a coloured status text. setData and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears the bits under the lock, reads each
 * needed value once, then writes text, visibility and text colour to the views. Six views are only
 * located for outside code and are never written here.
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

public class ItemJoinManageBindingImpl extends ItemJoinManageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 0 to 8 hold the root and the eight bound text views; these id-only views take 9 to 14,
    // giving mapBindings 15 slots. If the layout changes without renumbering both this table and
    // the constructor casts, the wrong view ends up in a field.
    sViewsWithIds.put(R.id.llCheck, 9);
    sViewsWithIds.put(R.id.ivCheck, 10);
    sViewsWithIds.put(R.id.rlJoinContainer, 11);
    sViewsWithIds.put(R.id.ivCover, 12);
    sViewsWithIds.put(R.id.tvMallOpera, 13);
    sViewsWithIds.put(R.id.tvMallPromotion, 14);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set; the constructor then replaces it with the refresh bit 0x2 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemJoinManageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemJoinManageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not slot order; for example, bindings[10] is
    // ivCheck and bindings[1] is tvPopularType.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[9]
        , (FrameLayout) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // The root LinearLayout has no public field in the base class, so it is kept here.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvClick.setTag(null);
    this.tvCost.setTag(null);
    this.tvInvest.setTag(null);
    this.tvPopularType.setTag(null);
    this.tvPromotion.setTag(null);
    this.tvShopNumber.setTag(null);
    this.tvState.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits rather than adding to them, because 0x2 alone already forces
        // every view to be rewritten.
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
        // Or-ing keeps any pending refresh bit. notifyPropertyChanged then tells this binding's
        // observers, and requestRebind schedules executeBindings instead of running it at once.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so changes made inside a JoinManageResponse are not
    // tracked; callers must call setData again to refresh.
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
    java.lang.String dataInvestmentStr = null;
    java.lang.String dataPopularTypeStr = null;
    java.lang.String dataBrandName = null;
    java.lang.String dataCountConsumeStr = null;
    java.lang.String dataStatusStr = null;
    java.lang.String dataShopNumberStr = null;
    java.lang.String dataCountClickStr = null;
    java.lang.String dataCountShowStr = null;
    int dataStatusColor = 0;
    com.gardavia.plz.agent.user.entity.response.JoinManageResponse data = mData;

    // Either the data bit or the refresh bit triggers the reads. With null data the strings stay
    // null, visibility stays 0 (View.VISIBLE), and the colour stays 0, a fully transparent ARGB
    // value.
    if ((dirtyFlags & 0x3L) != 0) {
        // brandName is read as a public field, while the other values come from getters; each
        // value is read once per rebind.
        if (data != null) {
          // read data.popularTypeVisibility
          dataPopularTypeVisibility = data.getPopularTypeVisibility();
          // read data.investmentStr
          dataInvestmentStr = data.getInvestmentStr();
          // read data.popularTypeStr
          dataPopularTypeStr = data.getPopularTypeStr();
          // read data.brandName
          dataBrandName = data.brandName;
          // read data.countConsumeStr
          dataCountConsumeStr = data.getCountConsumeStr();
          // read data.statusStr
          dataStatusStr = data.getStatusStr();
          // read data.shopNumberStr
          dataShopNumberStr = data.getShopNumberStr();
          // read data.countClickStr
          dataCountClickStr = data.getCountClickStr();
          // read data.countShowStr
          dataCountShowStr = data.getCountShowStr();
          // read data.statusColor
          dataStatusColor = data.getStatusColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
      TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
      TextViewBindingAdapter.setText(this.tvInvest, dataInvestmentStr);
      TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
      // getPopularTypeVisibility must return one of the View visibility constants, because the
      // value goes straight to setVisibility.
      this.tvPopularType.setVisibility(dataPopularTypeVisibility);
      TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
      TextViewBindingAdapter.setText(this.tvShopNumber, dataShopNumberStr);
      TextViewBindingAdapter.setText(this.tvState, dataStatusStr);
      // setTextColor takes a colour int, not a resource id, so getStatusColor must already resolve
      // any resource.
      this.tvState.setTextColor(dataStatusColor);
      TextViewBindingAdapter.setText(this.tvTitle, dataBrandName);
    }
  }
}

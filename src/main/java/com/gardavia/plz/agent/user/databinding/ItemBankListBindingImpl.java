/*
 * Fills the bank list item from a bank info entity. setData stores the entity and sets a dirty
 * bit, then a rebind is scheduled; executeBindings later copies the bank name, account name and
 * account number into the three text views. A single long of dirty bits, guarded by the binding's
 * own lock, links the setters to the refresh, so a change and its refresh are recorded and cleared
 * atomically.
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
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity;

public class ItemBankListBindingImpl extends ItemBankListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps the check box's resource id to slot 4 of the bindings array, so mapBindings can place
    // it even though no expression writes to it. Slots 1 to 3 hold the text views and slot 0 holds
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ckBankCheck, 4);
  }

  /**
   * Bit 0x1 marks a new data value and bit 0x2 marks a full invalidation. Starting at -1 sets
   * every bit, though the constructor then sets the flags to 2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemBankListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and returns a five-slot array, which the private
    // constructor unpacks by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemBankListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: slot 2 is the account name view, slot 1 the bank
    // name and slot 3 the number.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that marked the bound views while the layout was being scanned.
    this.mboundView0.setTag(null);
    this.tvBankAccount.setTag(null);
    this.tvBankName.setTag(null);
    this.tvBankNo.setTag(null);
    // Stores this binding on the root view, so a later bind on that view returns the same object.
    setRootTag(root);
    // Forces a first refresh even if no data is ever set, which leaves the text views empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier 0x1 bit is replaced; 2 alone still passes the
        // 0x3 test in executeBindings.
        mDirtyFlags = 2;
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
    // Only the data variable id is accepted. Any other id returns false and changes nothing, and a
    // value of another type fails the cast with a ClassCastException.
    if (BR.data == variableId) {
      setData((com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable UserBankInfoEntity Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    // Rebinding is scheduled, not run at once, so the text views change on a later pass unless
    // executePendingBindings is called first.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so changes inside the entity show only after setData or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock means a setData that arrives during the refresh sets a
      // fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataBankName = null;
    java.lang.String dataBankAcctName = null;
    com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity data = mData;
    java.lang.String dataBankAcctNo = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With null data the three strings stay null, and setText with null leaves each view
        // empty.
        if (data != null) {
          // read data.bankName
          dataBankName = data.getBankName();
          // read data.acctName
          dataBankAcctName = data.getAcctName();
          // read data.acctNo
          dataBankAcctNo = data.getAcctNo();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankAccount, dataBankAcctName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankName, dataBankName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankNo, dataBankAcctNo);
    }
  }
}

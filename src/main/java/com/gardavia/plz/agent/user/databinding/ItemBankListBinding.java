/*
 * Declares the binding for the bank list item layout. It keeps references to a check box and three
 * text views, holds one bank info entity as its data variable, and offers static factories that
 * either inflate the layout or attach to a view that is already inflated. The concrete subclass
 * supplies setData and the code that copies entity fields into the views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity;

public abstract class ItemBankListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox ckBankCheck;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNo;

  /**
   * Backing field for the data variable. Subclasses write it in setData and read it when the views
   * are refreshed; it stays null until a value is set.
   */
  @Bindable
  protected UserBankInfoEntity mData;

  /**
   * Receives views already found in the inflated layout. The local field count goes to the base
   * class, which sizes its tracking of observed fields from it.
   */
  protected ItemBankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox ckBankCheck, TextView tvBankAccount, TextView tvBankName, TextView tvBankNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckBankCheck = ckBankCheck;
    this.tvBankAccount = tvBankAccount;
    this.tvBankName = tvBankName;
    this.tvBankNo = tvBankNo;
  }

  public abstract void setData(@Nullable UserBankInfoEntity data);

  @Nullable
  public UserBankInfoEntity getData() {
    return mData;
  }

  /**
   * Uses the default component from DataBindingUtil, so callers only choose the parent and whether
   * to attach. With a null root, LayoutInflater ignores the layout parameters of the root element.
   */
  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBankListBinding>inflateInternal(inflater, R.layout.item_bank_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, the same as passing null and false to the
   * four-argument form.
   */
  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBankListBinding>inflateInternal(inflater, R.layout.item_bank_list, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout, such as a reused list row, instead of
   * inflating a new one.
   */
  public static ItemBankListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBankListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBankListBinding)bind(component, view, R.layout.item_bank_list);
  }
}

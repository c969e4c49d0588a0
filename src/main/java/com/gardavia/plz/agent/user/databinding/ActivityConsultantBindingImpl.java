/*
 * Fills the consultant screen from a UserInfoEntity. The constructor finds every view into a slot
 * array, hands them to the parent and marks all bindings stale. setData and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and writes the user's name and the address's region and sex into three text views.
 * Nothing inside UserInfoEntity is observed, so edits to an object already set show only after
 * another setData or invalidateAll.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityConsultantBindingImpl extends ActivityConsultantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.llDynamic, 6);
        sViewsWithIds.put(R.id.llReportView, 7);
        sViewsWithIds.put(R.id.tvMyReportCount, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConsultantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityConsultantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zenletor.core.widget.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate the bound views. setRootTag then marks the root so this
        // binding can be found from it again.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvRegion.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes all three text
        // views even if setData is never called; they then get null text.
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
        // Only the data variable is accepted. Any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.common.entity.user.UserInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.gardavia.plz.agent.common.entity.user.UserInfoEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so a call
            // made during a binding pass leaves 0x1 set and brings about another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one step. For example, after setData the flags are
            // 0x1: dirtyFlags becomes 0x1 and mDirtyFlags 0, and 0x1 & 0x3 is nonzero, so the
            // views update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserNameStr = null;
        java.lang.String userAddressRegionStr = null;
        java.lang.String userAddressSexStr = null;
        com.gardavia.plz.agent.common.entity.user.UserInfoEntity data = mData;
        com.gardavia.plz.agent.common.entity.user.UserInfoEntity.UserAddressBean dataUserAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.userNameStr
                    dataUserNameStr = data.getUserNameStr();
                    // read data.userAddress
                    dataUserAddress = data.getUserAddress();
                }


                // dataUserAddress stays null when data or its address is null, so region and sex
                // then get null text instead of throwing.
                if (dataUserAddress != null) {
                    // read data.userAddress.regionStr
                    userAddressRegionStr = dataUserAddress.getRegionStr();
                    // read data.userAddress.sexStr
                    userAddressSexStr = dataUserAddress.getSexStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserNameStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegion, userAddressRegionStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, userAddressSexStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

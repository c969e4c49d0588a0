/*
 * Binds a DeptListEntity to a department row: the group name goes into tvDeptName and the
 * member-count string into tvMemberCount. setData and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and, when either bit is set, copies the values into the two TextViews. The arrow image and the
 * divider view are only located, never written.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemDeptListBindingImpl extends ItemDeptListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression get slots after the bound ones: 0 is the root
        // container, 1 and 2 are the two texts, and 3 and 4 are these views, so mapBindings needs
        // 5 slots.
        sViewsWithIds.put(R.id.ivRightArrow, 3);
        sViewsWithIds.put(R.id.lineView, 4);
    }

    public ItemDeptListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeptListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. The casts must follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.llContainerView.setTag(null);
        this.tvDeptName.setTag(null);
        this.tvMemberCount.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first bind fills the views even if setData is never
        // called.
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
            // Stays true from any setData or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted and any other id returns false. A value of another type fails
        // the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.group.DeptListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.group.DeptListEntity Data) {
        this.mData = Data;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGroupUserCntStr = null;
        java.lang.String dataGroupName = null;
        com.gardavia.plz.agent.user.entity.group.DeptListEntity data = mData;

        // Mask 0x3 covers both the data bit and the refresh bit: flags 0x1 after setData or 0x2
        // after invalidateAll both pass, and 0 skips all work. With null data both strings stay
        // null, so the texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.groupUserCntStr
                    dataGroupUserCntStr = data.getGroupUserCntStr();
                    // read data.groupName
                    dataGroupName = data.getGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeptName, dataGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberCount, dataGroupUserCntStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the recycle-bin row binding, whose layout has views but no bound expressions. The
 * constructor locates twelve views by id through sViewsWithIds and stores them. setData only keeps
 * the model, and executeBindings writes nothing to the views. mDirtyFlags serves only to make
 * hasPendingBindings report true between an invalidation and the next pass. Nothing in this class
 * copies the model's values into the views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemCooperationManageSkillRecycleBinBindingImpl extends ItemCooperationManageSkillRecycleBinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by id. Slots 1 to 12 hold them, and slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flSkillCover, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.ivVideo, 3);
        sViewsWithIds.put(R.id.tvPopularType, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.llCheck, 7);
        sViewsWithIds.put(R.id.ivCheck, 8);
        sViewsWithIds.put(R.id.tvCapital, 9);
        sViewsWithIds.put(R.id.tvSkill, 10);
        sViewsWithIds.put(R.id.llDelete, 11);
        sViewsWithIds.put(R.id.llRecovery, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemCooperationManageSkillRecycleBinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: the root at 0 plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCooperationManageSkillRecycleBinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow argument order; for example, slot 5 becomes ivAvatar and slot
        // 1 becomes flSkillCover.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Only the root has a tag to clear, since no child view carries a bound expression.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so hasPendingBindings stays true until the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the fact that the value is non-zero matters, since executeBindings tests no
                // individual bits.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data is the only accepted id; other ids return false. A value that is not a
        // CoorShopManageResponse throws ClassCastException.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse Data) {
        // No dirty flag is set and no property change is announced. Calling this therefore leaves
        // hasPendingBindings unchanged and triggers no pass.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change is never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing in this layout is bound to data; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

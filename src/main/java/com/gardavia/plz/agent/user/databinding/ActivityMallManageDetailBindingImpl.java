/*
 * Maps the eleven-slot view tree of the mall detail layout into its binding fields and tracks
 * pending rebinds with a single dirty-flag word. This layout has no variables, so onFieldChange
 * observes nothing. executeBindings only resets the flag that invalidateAll sets, under this
 * object's lock.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.user.R;

public class ActivityMallManageDetailBindingImpl extends ActivityMallManageDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 come from this table; slot 0 is the FrameLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerMall, 1);
        sViewsWithIds.put(R.id.tvLookInfo, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvLabel, 4);
        sViewsWithIds.put(R.id.tvRent, 5);
        sViewsWithIds.put(R.id.tvOpen, 6);
        sViewsWithIds.put(R.id.tvArea, 7);
        sViewsWithIds.put(R.id.tvIssueTime, 8);
        sViewsWithIds.put(R.id.mStatusRecyclerView, 9);
        sViewsWithIds.put(R.id.titleBar, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMallManageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten ids, the highest being titleBar at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMallManageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9, from R.id.mStatusRecyclerView, and slot 4, from R.id.rvLabel, are both
        // RecyclerViews. Their argument positions decide which field each one becomes.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zenletor.core.widget.TitleBar) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is set, which still makes hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so that writes from invalidateAll and executeBindings are
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered with super, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Turns a 12-slot view tree into the typed fields of the join detail binding and keeps a
 * dirty-flag word guarded by this object's lock. mapBindings puts the FrameLayout root in slot 0
 * and fills slots 1 to 11 from the id table. The private constructor then casts those slots in the
 * superclass's parameter order. setData stores the response, and executeBindings only clears the
 * flags that invalidateAll set, so no view text is assigned here.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityJoinManageDetailBindingImpl extends ActivityJoinManageDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are what the private constructor indexes. For example, tvArea at slot
        // 7 becomes the fifth view argument, which matches tvArea in the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadBg, 1);
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.tvProImages, 3);
        sViewsWithIds.put(R.id.tvInvest, 4);
        sViewsWithIds.put(R.id.tvInitialFee, 5);
        sViewsWithIds.put(R.id.tvIndustry, 6);
        sViewsWithIds.put(R.id.tvArea, 7);
        sViewsWithIds.put(R.id.tvRegion, 8);
        sViewsWithIds.put(R.id.tvIssueTime, 9);
        sViewsWithIds.put(R.id.mStatusRecyclerView, 10);
        sViewsWithIds.put(R.id.titleBar, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityJoinManageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven table slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityJoinManageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent's parameter list, not the table. bindings[10], the
        // mStatusRecyclerView slot, comes third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.zenletor.core.widget.TitleBar) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones flags, which the field initializer sets after super returns and
        // before this body runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so any earlier bits are discarded.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A non-null value of another type throws ClassCastException; null is stored as is.
            setData((com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse Data) {
        // Stores the reference only; no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once zero, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

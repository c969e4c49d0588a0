/*
 * Implements the skill row binding. The constructor finds the row's views, stores them and marks
 * everything dirty. setData records a new CoorShopManageResponse and sets bit 0x1, and
 * executeBindings copies seven strings and one color from the model into seven TextViews.
 * mDirtyFlags, guarded by synchronized(this), is the state shared between the setters and
 * executeBindings. Any set bit within 0x3 makes the next pass rewrite all seven texts and the
 * status color. Views listed in sViewsWithIds are only located, never written here.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemCooperationManageSkillBindingImpl extends ItemCooperationManageSkillBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array built by mapBindings. Slots 8 to 16 are views found
        // only by id. Slots 0 to 7 are the root and the views with bound text, found by their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llCheck, 8);
        sViewsWithIds.put(R.id.ivCheck, 9);
        sViewsWithIds.put(R.id.flSkillContainer, 10);
        sViewsWithIds.put(R.id.ivCover, 11);
        sViewsWithIds.put(R.id.ivVideo, 12);
        sViewsWithIds.put(R.id.tvPopularType, 13);
        sViewsWithIds.put(R.id.ivAvatar, 14);
        sViewsWithIds.put(R.id.tvMallOpera, 15);
        sViewsWithIds.put(R.id.tvMallPromotion, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemCooperationManageSkillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 17-slot array, one entry per index 0 to 16. The
        // private constructor casts those entries into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCooperationManageSkillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of watched observable fields. Each later argument
        // casts one slot; for example, slot 10 becomes flSkillContainer and slot 2 becomes
        // tvState.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag and the bound TextViews' tags drops
        // the markers mapBindings used to find them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCapital.setTag(null);
        this.tvClick.setTag(null);
        this.tvCost.setTag(null);
        this.tvName.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvSkill.setTag(null);
        this.tvState.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets flag 0x2 so the first pass writes every view even if setData is never called. With
        // mData null, that pass clears all seven texts and sets tvState's color to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them. 0x2 alone is enough, because
                // executeBindings tests the mask 0x3, so any invalidation rewrites all bound
                // views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the next executeBindings clears the flags.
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
        // Only BR.data is accepted; other ids return false and leave the binding unchanged. A
        // value that is not a CoorShopManageResponse throws ClassCastException on the cast.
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
        // The reference is written outside the lock; only the dirty flags are guarded.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to property observers, then schedules a rebind. Several setData
        // calls before one pass just OR in 0x1 again, so only the last model is drawn.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A setData arriving during the pass
        // therefore sets them again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFundDemandStr = null;
        com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse data = mData;
        java.lang.String dataUserNameStr = null;
        java.lang.String dataSkillStr = null;
        java.lang.String dataCountConsumeStr = null;
        java.lang.String dataStatusStr = null;
        java.lang.String dataCountClickStr = null;
        java.lang.String dataCountShowStr = null;
        // These are the defaults kept when data is null: null text for every view, and color 0,
        // which is fully transparent.
        int dataStatusColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Getters run only for a non-null model, and their values are used as returned,
                // with no formatting here.
                if (data != null) {
                    // read data.fundDemandStr
                    dataFundDemandStr = data.getFundDemandStr();
                    // read data.userNameStr
                    dataUserNameStr = data.getUserNameStr();
                    // read data.skillStr
                    dataSkillStr = data.getSkillStr();
                    // read data.countConsumeStr
                    dataCountConsumeStr = data.getCountConsumeStr();
                    // read data.statusStr
                    dataStatusStr = data.getStatusStr();
                    // read data.countClickStr
                    dataCountClickStr = data.getCountClickStr();
                    // read data.countShowStr
                    dataCountShowStr = data.getCountShowStr();
                    // read data.statusColor
                    dataStatusColor = data.getStatusColor();
                }
        }
        // Same mask as above, so views are written only when something was dirty; a pass with
        // flags 0 changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvCapital, dataFundDemandStr);
            TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
            TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
            TextViewBindingAdapter.setText(this.tvName, dataUserNameStr);
            TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
            TextViewBindingAdapter.setText(this.tvSkill, dataSkillStr);
            TextViewBindingAdapter.setText(this.tvState, dataStatusStr);
            // statusColor goes straight to setTextColor, which reads it as an ARGB color int, not
            // a resource id.
            this.tvState.setTextColor(dataStatusColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

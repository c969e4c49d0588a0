/*
 * Binds one CoorShopManageResponse to the item_cooperation_manage_capital layout. Eight string
 * getters fill eight text views, and an int color sets the status text's color. A dirty mask
 * guarded by the object's lock joins the methods: setData sets bit 0x1 and invalidateAll sets 0x2,
 * both request a rebind, and executeBindings takes and clears the mask, rewriting all views if
 * either bit was set. The constructor ends with invalidateAll, so the views are written once
 * before data arrives, and seven more views found by id are exposed as fields but untouched by the
 * data pass.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemCooperationManageCapitalBindingImpl extends ItemCooperationManageCapitalBinding  {

    /**
     * No included layouts, so there are no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views go into slots 9 to 15 of the bindings array: the card, check row, check
        // icon and four text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvCoorCapital, 9);
        sViewsWithIds.put(R.id.llCheck, 10);
        sViewsWithIds.put(R.id.ivCheck, 11);
        sViewsWithIds.put(R.id.tvIssueTime, 12);
        sViewsWithIds.put(R.id.tvMallOpera, 13);
        sViewsWithIds.put(R.id.tvMallPromotion, 14);
        sViewsWithIds.put(R.id.tvPopularType, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCooperationManageCapitalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root FrameLayout, 1 to 8 are the data-bound text views and 9 to
        // 15 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemCooperationManageCapitalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the parent constructor: bindings[1] is tvTitle, [2] tvState, [3]
        // tvBudget, [7] tvClick and [8] tvCost, while id-only slots 9, 11 and 10 become the card,
        // icon and row. A swap misplaces text or fails a cast.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings read to find the root and the eight data-bound views.
        this.mboundView0.setTag(null);
        this.tvBudget.setTag(null);
        this.tvClick.setTag(null);
        this.tvCorpRequire.setTag(null);
        this.tvCost.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass, with mask 0x2, writes null text and color 0 while mData is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask; 0x2 alone is enough to force the full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only after a setData or invalidateAll since the last pass, because the
            // constructor replaces the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and change nothing.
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
        // Set before the dirty bit, so the scheduled pass reads this value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.data, then defers the view writes to executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields (count 0), nothing can mark the binding dirty this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setData made during the writes keeps its own
            // bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFundBudgetStr = null;
        java.lang.String dataCooperationRequirements = null;
        java.lang.String dataCountConsumeStr = null;
        java.lang.String dataStatusStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataCountyListStr = null;
        // Starts at 0, the value used when data is null.
        int dataStatusColor = 0;
        java.lang.String dataCountClickStr = null;
        java.lang.String dataCountShowStr = null;
        com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse data = mData;

        // Mask 0x3 matches either bit: a fresh binding after setData holds 0x3 and rewrites, while
        // a zero mask skips everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves all strings null and the color 0, so the text views are
                // cleared.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.fundBudgetStr
                    dataFundBudgetStr = data.getFundBudgetStr();
                    // read data.cooperationRequirements
                    dataCooperationRequirements = data.getCooperationRequirements();
                    // read data.countConsumeStr
                    dataCountConsumeStr = data.getCountConsumeStr();
                    // read data.statusStr
                    dataStatusStr = data.getStatusStr();
                    // read data.countyListStr
                    dataCountyListStr = data.getCountyListStr();
                    // read data.countClickStr
                    dataCountClickStr = data.getCountClickStr();
                    // read data.countShowStr
                    dataCountShowStr = data.getCountShowStr();
                    // read data.statusColor
                    dataStatusColor = data.getStatusColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvBudget, dataFundBudgetStr);
            TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
            TextViewBindingAdapter.setText(this.tvCorpRequire, dataCooperationRequirements);
            TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
            TextViewBindingAdapter.setText(this.tvCountyFirst, dataCountyListStr);
            // tvPromotion shows the show count, tvClick the click count and tvCost the consume
            // count.
            TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
            TextViewBindingAdapter.setText(this.tvState, dataStatusStr);
            // The color is an ARGB int from getStatusColor; with null data it stays 0, whose alpha
            // is 0, so the status text is fully transparent.
            this.tvState.setTextColor(dataStatusColor);
            TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

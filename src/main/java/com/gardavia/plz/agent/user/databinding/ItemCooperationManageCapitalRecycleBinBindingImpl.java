/*
 * Connects one binned capital row to a CoorShopManageResponse. The public constructor has
 * mapBindings collect 11 views into an array. The private constructor passes them to the base
 * class, clears the tags of the four bound text views, and calls invalidateAll to schedule a first
 * pass. setData stores the response, sets bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the dirty bits under the lock and, if either bit is set, copies the title,
 * budget, requirements and county list into the text views; the check, issue-time, popular-tag and
 * delete/restore views are never written here.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

/**
 * Binds a binned capital row: title, budget, requirements and counties come from the data; the
 * check, issue time, popular tag and the delete/restore buttons are only looked up by id.
 */
public class ItemCooperationManageCapitalRecycleBinBindingImpl extends ItemCooperationManageCapitalRecycleBinBinding  {

    /**
     * No included binding layouts, so mapBindings only fills in plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; each number is the view's index in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 4 the bound text views, so ids start at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llCheck, 5);
        sViewsWithIds.put(R.id.ivCheck, 6);
        sViewsWithIds.put(R.id.tvIssueTime, 7);
        sViewsWithIds.put(R.id.tvPopularType, 8);
        sViewsWithIds.put(R.id.llDelete, 9);
        sViewsWithIds.put(R.id.llRecovery, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCooperationManageCapitalRecycleBinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root is 0, the bound texts are 1 to 4 and the id-only views are 5 to 10,
        // so the count must exceed the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCooperationManageCapitalRecycleBinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: ivCheck, llCheck, llDelete, llRecovery, then the
        // text views in alphabetical order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Bound views are located through tags set in the layout, and those tags are cleared once
        // the views are found; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        this.tvBudget.setTag(null);
        this.tvCorpRequire.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so a pending 0x1 is dropped; this is harmless because
                // either bit makes executeBindings rewrite all four texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so after construction the 0x2 from invalidateAll keeps this true
            // until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted; any other id returns false and leaves the binding
        // untouched.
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
        this.mData = Data;
        synchronized(this) {
            // OR-ed so that a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observed field exists and nothing here ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and reset together; a setData arriving after this sets a new
            // bit and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataFundBudgetStr = null;
        java.lang.String dataCooperationRequirements = null;
        java.lang.String dataCountyListStr = null;
        com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse data = mData;

        // The mask 0x3 tests both bits: after setData alone the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the texts are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the four strings stay null and every bound text view is given
                // null text.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.fundBudgetStr
                    dataFundBudgetStr = data.getFundBudgetStr();
                    // read data.cooperationRequirements
                    dataCooperationRequirements = data.getCooperationRequirements();
                    // read data.countyListStr
                    dataCountyListStr = data.getCountyListStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvBudget, dataFundBudgetStr);
            TextViewBindingAdapter.setText(this.tvCorpRequire, dataCooperationRequirements);
            TextViewBindingAdapter.setText(this.tvCountyFirst, dataCountyListStr);
            TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

/*
 * Fills the shop row from a TipOffItemEntity. The constructor collects the row's ten views into a
 * slot array, keeps the ones it writes and calls invalidateAll. setData stores the entity and sets
 * a dirty bit; requestRebind then leads to executeBindings, which takes and clears the bits and
 * copies six entity strings into six text views. mDirtyFlags is the state these methods share, and
 * each of them reads or writes it under the lock on this.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;

/**
 * Binds a TipOffItemEntity to the shop row: title, address and area by name, and the labels,
 * monthly rent and complaint reason through three unnamed text views.
 */
public class ItemTipOffShopBindingImpl extends ItemTipOffShopBinding {

    /**
     * The row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression, keyed to slots 7 to 9 of the binding array; the last
        // two ids come from the publish module's R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlCoverContainer, 7);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.ivCover, 8);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.tvPopularType, 9);
    }
    /**
     * Slot 0, the row's root view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 4 to 6 have no id; executeBindings writes the labels, monthly rent and complaint
     * reason into them in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemTipOffShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills ten slots: tagged views 0 to 6, id-mapped views 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTipOffShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the base fields: 8 cover, 7 cover container, 2 address, 3 area, 9 popular
        // type, 1 title; 0 local fields, so nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags served only to find the slots, so they are cleared.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvTitle.setTag(null);
        // Lets a later bind on this root find this binding instead of making a new one.
        setRootTag(root);
        // Ensures a first pass even if setData is never called, so the views start out emptied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x2 replaces any other pending bit, and both fall in the
                // 0x3 mask executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from setData or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the data variable, the same id setData reports through notifyPropertyChanged;
        // any other id is refused with false.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.TipOffItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.TipOffItemEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules the pass instead of running it, so several setData calls before it give one
        // pass with the last entity.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setData during this pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one entity even if setData runs meanwhile.
        com.gardavia.plz.agent.entity.mall.TipOffItemEntity Data = mData;
        java.lang.String dataAreaStr = null;
        java.lang.String dataLabelsStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataRentMonthStr = null;
        java.lang.String dataComplaintReason = null;
        java.lang.String dataAddress = null;

        // Mask 0x3 covers both bits, e.g. after only invalidateAll (0x2) the texts are still
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no entity all six strings stay null, so the views are emptied.
                if (Data != null) {
                    // read data.areaStr
                    dataAreaStr = Data.getAreaStr();
                    // read data.labelsStr
                    dataLabelsStr = Data.getLabelsStr();
                    // read data.title
                    dataTitle = Data.getTitle();
                    // read data.complaintReason
                    dataComplaintReason = Data.getComplaintReason();
                    // read data.rentMonthStr
                    dataRentMonthStr = Data.getRentMonthStr();
                    // read data.address
                    dataAddress = Data.getAddress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataLabelsStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataComplaintReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

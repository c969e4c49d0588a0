/*
 * Binds a MallListEntity onto a list-row layout. setData stores the entity, sets a dirty bit and
 * requests a rebind; executeBindings later copies the entity's strings and visibility ints into
 * six views. A 64-bit mDirtyFlags word, guarded by synchronized(this), is shared by every method:
 * bit 0x1 marks a new entity and bit 0x2 marks a full invalidation, and executeBindings takes and
 * clears the word in one step. Views that have no expressions are looked up once through
 * sViewsWithIds and are not touched again in this class after construction.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.publish.R;

/**
 * Adds only the root LinearLayout and the dirty-flag bookkeeping; the row's other views, such as
 * tvAddress and tvTitle, are fields inherited from ItemMyListingsMallBinding.
 */
public class ItemMyListingsMallBindingImpl extends ItemMyListingsMallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots 7 to 14 of the bindings array. Slots 0 to 6 hold the views
        // found through their binding tags, so the two ranges must not overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 7);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivHot, 8);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivVideo, 9);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.cbSelect, 10);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvState, 11);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llTagGroup, 12);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvCommissionTitle, 13);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvReport, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyListingsMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index (14) used in this class;
        // mapBindings walks root and fills each slot with its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemMyListingsMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. The casts must
        // follow the base constructor's parameter order, so slot 10 becomes its first view and
        // slot 1 its last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the views; setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvCommission.setTag(null);
        this.tvRent.setTag(null);
        this.tvShopArea.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2 and requests a rebind, so the first pass runs with a null entity until
        // setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending 0x1 bit. That is harmless, because
                // 0x2 alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; any nonzero bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and it is routed to setData. The cast throws ClassCastException
        // for an object of another type but lets null through; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.MallListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.MallListEntity Data) {
        // The reference is stored before the bit is set, so the pass triggered below reads the new
        // entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers learn that bindable property 1 changed; requestRebind then schedules the view
        // update instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a setData that arrives while
            // the views are being updated leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAddress = null;
        int dataMallAndOfficeVisibility = 0;
        java.lang.String dataAreaStr = null;
        com.gardavia.plz.agent.entity.mall.MallListEntity Data = mData;
        java.lang.String dataAreaStr01 = null;
        java.lang.String dataRentMonthStr = null;
        int dataShopTypeVisibility = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataCommissionStr = null;

        // 0x3 covers both bits. After setData the flags are 0x1 (0x1 & 0x3 = 1); after
        // invalidateAll they are 0x2 (0x2 & 0x3 = 2). Either one refreshes every bound view, since
        // there are no per-field bits.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity the locals keep their defaults: the strings stay null and
                // both visibility ints stay 0, which equals View.VISIBLE.
                if (Data != null) {
                    // read Data.address
                    dataAddress = Data.getAddress();
                    // read Data.mallAndOfficeVisibility
                    dataMallAndOfficeVisibility = Data.getMallAndOfficeVisibility();
                    // read Data.areaStr
                    dataAreaStr = Data.getAreaStr();
                    // read Data.areaStr01
                    dataAreaStr01 = Data.getAreaStr01();
                    // read Data.rentMonthStr
                    dataRentMonthStr = Data.getRentMonthStr();
                    // read Data.shopTypeVisibility
                    dataShopTypeVisibility = Data.getShopTypeVisibility();
                    // read Data.title
                    dataTitle = Data.getTitle();
                    // read Data.commissionStr
                    dataCommissionStr = Data.getCommissionStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            // tvArea and tvShopArea each receive both a visibility and a text, so the entity
            // decides for each row which of the two area views appears.
            this.tvArea.setVisibility(dataMallAndOfficeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommission, dataCommissionStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, dataRentMonthStr);
            this.tvShopArea.setVisibility(dataShopTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopArea, dataAreaStr01);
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

/*
 * Binds one MyMallEntity to a list-item layout, copying five of its string getters into five
 * TextViews. A 64-bit dirty mask, guarded by the object's lock, links the methods: setData and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the mask. It
 * then writes the views if bit 0x1 or 0x2 was set. The constructor must end with invalidateAll so
 * the first pass writes every bound view, even before any data arrives.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemConsultantMyMallBindingImpl extends ItemConsultantMyMallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only an id are found through this table and placed at slots 6 to 8 of the
     * bindings array; they are exposed as fields but never written by executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCommissionTitle, 6);
        sViewsWithIds.put(R.id.tvCommission, 7);
        sViewsWithIds.put(R.id.ivState, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemConsultantMyMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-slot array: slot 0 is the root
        // LinearLayout, slots 1 to 5 the five data-bound text views, and slots 6 to 8 the id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemConsultantMyMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameters; for example bindings[1]
        // becomes tvTitle and bindings[8] becomes ivState, so a swap would put text in the wrong
        // view or fail the cast. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view, once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvRent.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x2 and queues a pass, so the views are written once with null data,
        // which blanks them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending 0x1 bit is replaced; that is enough
                // because 0x2 alone triggers the same full rewrite in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones start value is replaced in the constructor, so true here means a
            // setData or invalidateAll has happened since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.data is accepted; any other id returns false and leaves mData and the mask
        // untouched.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.MyMallEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.MyMallEntity Data) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the @Bindable data property; requestRebind then schedules
        // executeBindings instead of writing views now.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can mark
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setData racing with this pass sets a fresh
            // bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        java.lang.String dataStateStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataRentStr = null;
        com.gardavia.plz.agent.user.entity.report.MyMallEntity data = mData;
        java.lang.String dataAddress = null;

        // Mask 0x3 covers both data (0x1) and invalidateAll (0x2); after setData on a fresh
        // binding the mask is 0x3 and the views are rewritten, while a zero mask reads and writes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null every local stays null, so the five TextViews get null text
                // and show empty.
                if (data != null) {
                    // read data.areaStr
                    dataAreaStr = data.getAreaStr();
                    // read data.stateStr
                    dataStateStr = data.getStateStr();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.rentStr
                    dataRentStr = data.getRentStr();
                    // read data.address
                    dataAddress = data.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, dataRentStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, dataStateStr);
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

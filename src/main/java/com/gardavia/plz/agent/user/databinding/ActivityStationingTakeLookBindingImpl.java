/*
 * Locates the views of the take-look layout once and fills four text views from the bound
 * ReportListEntity: store title into tvTitle, client name into tvName, client phone into tvPhone
 * and spot name into tvStatName. setData and invalidateAll set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears the bits under the same lock and writes the
 * texts. A null entity sets all four to null, and edits inside an entity that is already bound
 * appear only after setData or invalidateAll.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityStationingTakeLookBindingImpl extends ActivityStationingTakeLookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six views reached by id only, in slots 5 to 10; tvVisitSn and tvVisitConfirm are among
        // them, so no text is bound to either.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVisitSn, 5);
        sViewsWithIds.put(R.id.rvTakeLook, 6);
        sViewsWithIds.put(R.id.tvVisitConfirm, 7);
        sViewsWithIds.put(R.id.rlTopView, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.titleTextView, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityStationingTakeLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, the last holding titleTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStationingTakeLookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so no observable object is registered and onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Root view in slot 0; it has no public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvStatName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass so the texts are written even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 alone still passes the 0x3 test, so every text is
                // refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; after construction the flags hold 0x2 until the first pass, so a
            // new binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled; other ids return false, and a value that is not a
        // ReportListEntity throws ClassCastException.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.report.ReportListEntity) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0 (0x1) marks a new entity; BR.data observers are notified before the rebind is
            // requested.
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
            // Copy and clear under the lock, so a setData during this pass sets a new bit and gets
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataClientTelno = null;
        java.lang.String dataStoreTitle = null;
        java.lang.String dataClientName = null;
        com.gardavia.plz.agent.user.entity.report.ReportListEntity data = mData;
        java.lang.String dataSpotName = null;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the entity is read; with data
        // null the four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.clientTelno
                    dataClientTelno = data.getClientTelno();
                    // read data.storeTitle
                    dataStoreTitle = data.getStoreTitle();
                    // read data.clientName
                    dataClientName = data.getClientName();
                    // read data.spotName
                    dataSpotName = data.getSpotName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText leaves a view alone when its text already equals the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataClientTelno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatName, dataSpotName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataStoreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

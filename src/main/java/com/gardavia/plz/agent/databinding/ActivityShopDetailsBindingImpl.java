/*
 * Concrete binding for the shop details layout. A static table maps view ids to slots in a
 * 37-element array, the base mapBindings fills that array from the view tree, and the private
 * constructor casts each slot to the widget type the parent expects. Slot 0 is the root
 * CoordinatorLayout, slot 2 the toolbar, and slots 1 and 3 are two LinearLayouts kept only here.
 * Pending work lives in one long guarded by this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.gardavia.plz.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;

public class ActivityShopDetailsBindingImpl extends ActivityShopDetailsBinding  {

    /**
     * No included layouts are declared, so mapBindings sees no include slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with the index its view takes in the bindings array. Indexes
        // run from 4 to 36, and each must stay unique and match the cast in the private
        // constructor, because the constructor reads the array by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 4);
        sViewsWithIds.put(2131361904, 5);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 6);
        sViewsWithIds.put(2131362773, 7);
        sViewsWithIds.put(2131362497, 8);
        sViewsWithIds.put(2131363736, 9);
        sViewsWithIds.put(2131363743, 10);
        sViewsWithIds.put(2131363742, 11);
        sViewsWithIds.put(R.id.nestedScrollView, 12);
        sViewsWithIds.put(2131362028, 13);
        sViewsWithIds.put(2131362688, 14);
        sViewsWithIds.put(2131363707, 15);
        sViewsWithIds.put(2131363708, 16);
        sViewsWithIds.put(2131362469, 17);
        sViewsWithIds.put(2131362470, 18);
        sViewsWithIds.put(2131363442, 19);
        sViewsWithIds.put(2131363466, 20);
        sViewsWithIds.put(2131362762, 21);
        sViewsWithIds.put(2131363651, 22);
        sViewsWithIds.put(2131363650, 23);
        sViewsWithIds.put(2131363644, 24);
        sViewsWithIds.put(R.id.mapContainer, 25);
        sViewsWithIds.put(2131362761, 26);
        sViewsWithIds.put(2131362757, 27);
        sViewsWithIds.put(2131362765, 28);
        // From here the keys come from another package's R class; only the integer id matters as a
        // key.
        sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.bottom_app_collection, 29);
        sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.civ_header, 30);
        sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.tv_broker_name, 31);
        sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.tv_broker_position, 32);
        sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.bottom_app_message, 33);
        sViewsWithIds.put(R.id.tv1, 34);
        sViewsWithIds.put(com.gardavia.plz.agent.user.R.id.bottom_app_phone, 35);
        sViewsWithIds.put(R.id.tv2, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * This LinearLayout and mboundView1 have no public field; they are held so their tags can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityShopDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size, one more than the highest index, 36, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityShopDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which is why
        // onFieldChange always returns false. The casts follow the parent constructor's parameter
        // order, for example slot 5 becomes appbarLayout and slot 0 becomes mShopCoorLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[35]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[30]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.baidu.mapapi.map.MapView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.stx.xhb.androidx.XBanner) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Tags are cleared on the root and on slots 1, 2 and 3, the views taken from the tree
        // rather than from the id table, and setRootTag then records this binding on the root
        // view.
        this.mShopCoorLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first rebind request sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, replacing the all-ones starting value; any nonzero value
                // makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the data variable; any other id returns false and leaves mData
        // unchanged, for example setVariable(2, x).
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.shop.ShopDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.gardavia.plz.agent.entity.shop.ShopDetailEntity Data) {
        // Only stores the reference; nothing here sets a dirty bit or requests a rebind.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so once this runs
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete row binding: a table assigns ten view ids to slots 1 to 10, mapBindings fills an
 * 11-slot array from the row's view tree, and the private constructor casts each slot to the
 * widget type the parent expects. Slot 0 is the root LinearLayout, held privately. A dirty flag
 * guarded by this object's lock is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, and setVariable maps id 1 to setData, which only stores the entity.
 */
package com.gardavia.plz.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.R;

public class AdapterListShopBindingImpl extends AdapterListShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match the cast in the private constructor; for example, the view with
        // R.id.tv_price goes to slot 8 and becomes the tvPrice TextView.
        sViewsWithIds.put(R.id.fl_cover_container, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.iv_video, 3);
        sViewsWithIds.put(R.id.tv_stick, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_area, 6);
        sViewsWithIds.put(R.id.labelViews, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.tv_acreage, 9);
        sViewsWithIds.put(R.id.businessrecycle_popwindow_View, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterListShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdapterListShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.gardavia.plz.agent.common.widget.LabelsView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root view itself; its tag is cleared before setRootTag records this
        // binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2, which is enough to make
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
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
        // Only id 1 is recognised; other ids return false so the caller knows the variable was not
        // applied.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.shop.ShopListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.gardavia.plz.agent.entity.shop.ShopListEntity Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock means hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

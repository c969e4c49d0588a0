/*
 * Concrete binding for item_dynamic_video that writes a NewsDynamicEntity's title, spot name and
 * update-time string into three text views. The constructor locates every view once through
 * mapBindings, passes them to the base class, and then invalidates everything. setData and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and then writes the views. Every read and write of the
 * flags is synchronized on the binding, but the views are written outside the lock.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.common.R;

public class ItemDynamicVideoBindingImpl extends ItemDynamicVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the remaining views the fixed slots 4 to 11 of the bindings array. Slots 0 to 3
        // hold the root, tvRealName, tvCreateDate and tvTitle, which are the views the constructor
        // reads from those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvPosition, 5);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivChat, 6);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivCall, 7);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivDelete, 8);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llVideo, 9);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.ivCover, 10);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.jzPlayer, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDynamicVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 12 covers slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDynamicVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (cn.jzvd.JzvdStd) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find these views, so no marker is left
        // on them after setup.
        this.mboundView0.setTag(null);
        this.tvCreateDate.setTag(null);
        this.tvRealName.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Forces a first full bind even when no entity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped. Bit 1 alone still passes
                // the 0x3 mask, so all three views are rewritten.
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
        // Id 1 is the one setData announces through notifyPropertyChanged. Any other id returns
        // false and leaves the state unchanged.
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.NewsDynamicEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.NewsDynamicEntity Data) {
        // The entity is stored before the flag is set under the lock. Because executeBindings
        // takes the same lock before reading mData, a pass that sees bit 0 also sees this entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and resets them under the lock, so changes made while the
        // views are being written set new bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUpdateTimeStr = null;
        com.gardavia.plz.agent.entity.mall.NewsDynamicEntity Data = mData;
        java.lang.String dataSpotName = null;
        java.lang.String dataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all three strings stay null and are written to the views as
                // null.
                if (Data != null) {
                    // read data.title
                    dataTitle = Data.getTitle();
                    // read data.spotName
                    dataSpotName = Data.getSpotName();
                    // read data.updateTimeStr
                    dataUpdateTimeStr = Data.getUpdateTimeStr();
                }
        }
        // For example, after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the views are
        // written. With no bits pending, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateDate, dataUpdateTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealName, dataSpotName);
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

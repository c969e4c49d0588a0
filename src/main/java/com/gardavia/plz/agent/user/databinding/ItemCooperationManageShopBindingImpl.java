/*
 * Connects one cooperation-shop row to a CoorShopManageResponse. mapBindings collects 17 views,
 * and the private constructor passes them to the base class in its parameter order and clears the
 * tags of the ten bound views. invalidateAll then schedules the first pass. setData stores the
 * response, sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the dirty
 * bits under the lock and, when either bit is set, reads twelve values from the data and writes
 * text, visibility and text colour to the views; the check, cover, container and mall views are
 * only looked up by id.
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
 * Binds a cooperation-shop row: video mark, popular tag, title, audit state, address, area, fund
 * demand and the show/click/consume counts come from the data; the rest is looked up by id.
 */
public class ItemCooperationManageShopBindingImpl extends ItemCooperationManageShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llCheck, 11);
        sViewsWithIds.put(R.id.ivCheck, 12);
        sViewsWithIds.put(R.id.rlCoopContainer, 13);
        sViewsWithIds.put(R.id.ivCover, 14);
        sViewsWithIds.put(R.id.tvMallOpera, 15);
        sViewsWithIds.put(R.id.tvMallPromotion, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCooperationManageShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root is 0, the bound views are 1 to 10 and the id-only views are 11 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCooperationManageShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example ivVideo comes
        // from slot 1, and tvTitle, the last argument, comes from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Layout tags of the bound views are cleared once the views are found; setRootTag then
        // ties the root to this binding.
        this.ivVideo.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvCapital.setTag(null);
        this.tvClick.setTag(null);
        this.tvCost.setTag(null);
        this.tvPopularType.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but either bit makes executeBindings rewrite
                // every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, as it is right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled; other ids return false.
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
            // OR-ed so that an earlier invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a later setData sets a new bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when data is null. Visibility 0 equals View.VISIBLE, so the video
        // mark and popular tag stay shown, and colour 0 is fully transparent ARGB, so the state
        // text becomes invisible.
        int dataVideoVisibility = 0;
        java.lang.String dataPopularTypeStr = null;
        int dataPopularTypeVisibility = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataStatusStr = null;
        int dataStatusColor = 0;
        java.lang.String dataAddress = null;
        java.lang.String dataAreaStr = null;
        java.lang.String dataFundDemandStr = null;
        java.lang.String dataCountShowStr = null;
        java.lang.String dataCountClickStr = null;
        java.lang.String dataCountConsumeStr = null;
        // Read once so that all twelve values come from the same response.
        com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse data = mData;

        // 0x3 covers both bits: for example, after invalidateAll the flags are 0x2, and 0x2 & 0x3
        // = 2, so the values are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.videoVisibility
                    dataVideoVisibility = data.getVideoVisibility();
                    // read data.popularTypeStr
                    dataPopularTypeStr = data.getPopularTypeStr();
                    // read data.popularTypeVisibility
                    dataPopularTypeVisibility = data.getPopularTypeVisibility();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.statusStr
                    dataStatusStr = data.getStatusStr();
                    // read data.statusColor
                    dataStatusColor = data.getStatusColor();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.areaStr
                    dataAreaStr = data.getAreaStr();
                    // read data.fundDemandStr
                    dataFundDemandStr = data.getFundDemandStr();
                    // read data.countShowStr
                    dataCountShowStr = data.getCountShowStr();
                    // read data.countClickStr
                    dataCountClickStr = data.getCountClickStr();
                    // read data.countConsumeStr
                    dataCountConsumeStr = data.getCountConsumeStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivVideo.setVisibility(dataVideoVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            TextViewBindingAdapter.setText(this.tvCapital, dataFundDemandStr);
            TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
            TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
            TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
            // Visibility is applied after the text, so a hidden tag still keeps its latest text.
            this.tvPopularType.setVisibility(dataPopularTypeVisibility);
            TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
            TextViewBindingAdapter.setText(this.tvState, dataStatusStr);
            // setTextColor takes a packed ARGB colour, not a resource id.
            this.tvState.setTextColor(dataStatusColor);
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

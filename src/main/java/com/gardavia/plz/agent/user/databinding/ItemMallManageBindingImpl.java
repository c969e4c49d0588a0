/*
 * Binds one MallManageResponse to a mall listing row. The constructor collects the row's views
 * into slots, hands them to the superclass and requests a first bind. setData and invalidateAll
 * only raise bits in mDirtyFlags under this object's lock and ask for a rebind; executeBindings
 * takes and clears those bits in one locked step, then copies text, visibility and a status color
 * from the response onto ten views. The six views listed in sViewsWithIds are exposed to callers
 * but never written here.
 */
package com.gardavia.plz.agent.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ItemMallManageBindingImpl extends ItemMallManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these ids fill slots 11 to 16 of the bindings array. Slots 1 to 10 hold
        // the ten views bound in executeBindings and slot 0 is the root, which makes the 17 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCheck, 11);
        sViewsWithIds.put(R.id.ivCheck, 12);
        sViewsWithIds.put(R.id.rlCoverContainer, 13);
        sViewsWithIds.put(R.id.ivCover, 14);
        sViewsWithIds.put(R.id.tvMallOpera, 15);
        sViewsWithIds.put(R.id.tvMallPromotion, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemMallManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 17-slot array, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemMallManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange can return false. The argument order follows the superclass constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each bound view's tag releases the tag mapBindings used to find it. Views
        // reached by id are not touched.
        this.ivVideo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvClick.setTag(null);
        this.tvCost.setTag(null);
        this.tvPopularType.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvRentDaily.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then requests the
        // first full bind. A row therefore gets written even if setData is never called, with null
        // texts when mData is null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2. That
                // value still passes the 0x3 test in executeBindings, so no rewrite is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, because the field
            // starts at all ones and invalidateAll leaves 0x2. After a pass clears the flags it
            // stays false until setData or invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted and any other id returns false. An object of the
        // wrong type passed for data throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.response.MallManageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.response.MallManageResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: with no pass pending, the flags go from 0 to 0x1; right after construction
            // they become 0x2 | 0x1 = 0x3. Either way the 0x3 mask in executeBindings is non-zero
            // and every bound view is rewritten.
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
            // Snapshot and clear happen in one locked step, so a setData that lands while views
            // are being written sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        int dataPopularTypeVisibility = 0;
        java.lang.String dataCountConsumeStr = null;
        java.lang.String dataTitle = null;
        com.gardavia.plz.agent.user.entity.response.MallManageResponse data = mData;
        java.lang.String dataCountClickStr = null;
        java.lang.String dataCountShowStr = null;
        java.lang.String dataStatusStr = null;
        java.lang.String dataPopularTypeStr = null;
        int dataVideoVisibility = 0;
        int dataStatusColor = 0;
        java.lang.String dataRentDailyStr = null;
        java.lang.String dataAddress = null;

        // With data null the locals keep their defaults. Texts become null, ivVideo and
        // tvPopularType get visibility 0, which is View.VISIBLE, and tvStatus gets color 0, a
        // fully transparent ARGB value.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.areaStr
                    dataAreaStr = data.getAreaStr();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.popularTypeVisibility
                    dataPopularTypeVisibility = data.getPopularTypeVisibility();
                    // read data.popularTypeStr
                    dataPopularTypeStr = data.getPopularTypeStr();
                    // read data.videoVisibility
                    dataVideoVisibility = data.getVideoVisibility();
                    // read data.countConsumeStr
                    dataCountConsumeStr = data.getCountConsumeStr();
                    // read data.rentDailyStr
                    dataRentDailyStr = data.getRentDailyStr();
                    // read data.statusStr
                    dataStatusStr = data.getStatusStr();
                    // read data.countClickStr
                    dataCountClickStr = data.getCountClickStr();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.countShowStr
                    dataCountShowStr = data.getCountShowStr();
                    // read data.statusColor
                    dataStatusColor = data.getStatusColor();
                }
        }
        // Both flags lead to the same full rewrite and nothing observes the response's fields. A
        // changed getter result only shows up after setData or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivVideo.setVisibility(dataVideoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
            this.tvPopularType.setVisibility(dataPopularTypeVisibility);
            // tvPromotion shows countShowStr, and above it tvCost shows countConsumeStr, so view
            // names do not match the getters they display.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, dataStatusStr);
            // statusColor is passed straight to setTextColor, so it must already be an ARGB color
            // int.
            this.tvStatus.setTextColor(dataStatusColor);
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

/*
 * Fills the rent-seek management row from a RentSeekManageResponse. Thirteen text views receive
 * formatted strings, and tvPopularType also gets a visibility and tvStatus a text color. The
 * constructor maps the layout into eighteen slots, casts them into the superclass fields, clears
 * tags on the root and the bound views and requests a first bind. setData and invalidateAll raise
 * bits in mDirtyFlags under this object's lock. executeBindings swaps the flags to zero, reads
 * every getter once when data is present and writes all bound views in one pass. The check and
 * mall views reached by id are never written here.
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

public class ItemRentManageBindingImpl extends ItemRentManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // llCheck, ivCheck, tvMallOpera and tvMallPromotion fill slots 14 to 17. Slots 1 to 13 are
        // the bound text views and slot 0 is the root, 18 in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCheck, 14);
        sViewsWithIds.put(R.id.ivCheck, 15);
        sViewsWithIds.put(R.id.tvMallOpera, 16);
        sViewsWithIds.put(R.id.tvMallPromotion, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ItemRentManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemRentManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument pairs with a superclass parameter, not a slot: for example tvTitle is slot
        // 1, tvIssueTime slot 2 and tvBudget slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvArea.setTag(null);
        this.tvBudget.setTag(null);
        this.tvClick.setTag(null);
        this.tvCost.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvIndustry.setTag(null);
        this.tvIndustryTitle.setTag(null);
        this.tvIsTransferFee.setTag(null);
        this.tvIssueTime.setTag(null);
        this.tvPopularType.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Requests the first full bind. Until that pass runs, hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, which still passes the 0x3 mask in executeBindings.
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
        // Only the data id is handled. Other ids return false without touching the flags.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: the flags go from 0 to 0x1, a pass runs, and they return to 0. Calling
            // setData again with the same object still rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // mData is assigned before this notification, so listeners notified here already see the
        // new object through getData.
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
            // Snapshot and reset happen under the lock, so a concurrent setData is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse data = mData;
        java.lang.String dataRentMonthStr = null;
        java.lang.String dataIndustryTitleStr = null;
        java.lang.String dataCountyModelListStr = null;
        int dataPopularTypeVisibility = 0;
        java.lang.String dataIsTransferFeeStr = null;
        java.lang.String dataIndustryStr = null;
        java.lang.String dataCountConsumeStr = null;
        java.lang.String dataStatusStr = null;
        java.lang.String dataPopularTypeStr = null;
        java.lang.String dataCreatedTimeStr = null;
        java.lang.String dataCountClickStr = null;
        java.lang.String dataTitle = null;
        java.lang.String dataCountShowStr = null;
        int dataStatusColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With data null no getter runs. Every text is set to null, tvPopularType gets
                // visibility 0 (View.VISIBLE) and tvStatus gets color 0, a transparent ARGB value.
                if (data != null) {
                    // read data.areaStr
                    dataAreaStr = data.getAreaStr();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.rentMonthStr
                    dataRentMonthStr = data.getRentMonthStr();
                    // read data.popularTypeVisibility
                    dataPopularTypeVisibility = data.getPopularTypeVisibility();
                    // read data.industryTitleStr
                    dataIndustryTitleStr = data.getIndustryTitleStr();
                    // read data.countyModelListStr
                    dataCountyModelListStr = data.getCountyModelListStr();
                    // read data.isTransferFeeStr
                    dataIsTransferFeeStr = data.isTransferFeeStr();
                    // read data.popularTypeStr
                    dataPopularTypeStr = data.getPopularTypeStr();
                    // read data.industryStr
                    dataIndustryStr = data.getIndustryStr();
                    // read data.countConsumeStr
                    dataCountConsumeStr = data.getCountConsumeStr();
                    // read data.statusStr
                    dataStatusStr = data.getStatusStr();
                    // read data.createdTimeStr
                    dataCreatedTimeStr = data.getCreatedTimeStr();
                    // read data.countClickStr
                    dataCountClickStr = data.getCountClickStr();
                    // read data.countShowStr
                    dataCountShowStr = data.getCountShowStr();
                    // read data.statusColor
                    dataStatusColor = data.getStatusColor();
                }
        }
        // Only bits 0x1 and 0x2 are ever set, so any pending bit leads to this full rewrite.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            // tvBudget shows rentMonthStr, and below it tvIssueTime shows createdTimeStr, so view
            // names differ from the getters behind them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBudget, dataRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClick, dataCountClickStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, dataCountConsumeStr);
            // tvCountyFirst receives the whole countyModelListStr string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountyFirst, dataCountyModelListStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustry, dataIndustryStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustryTitle, dataIndustryTitleStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIsTransferFee, dataIsTransferFeeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTime, dataCreatedTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularType, dataPopularTypeStr);
            this.tvPopularType.setVisibility(dataPopularTypeVisibility);
            // tvPromotion displays countShowStr.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, dataCountShowStr);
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

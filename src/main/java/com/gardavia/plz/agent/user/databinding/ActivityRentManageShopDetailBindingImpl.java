/*
 * Fills the rent-manage shop detail layout from a RentSeekDetailResponse, writing nine of its
 * values as text into nine TextViews. The constructor maps fourteen views, clears tags on the
 * bound ones and triggers a first bind. setData and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings swaps those bits out under this object's lock and, when bit
 * 0x1 or 0x2 was set, reads every value and writes all nine views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.BR;
import com.gardavia.plz.agent.user.R;

public class ActivityRentManageShopDetailBindingImpl extends ActivityRentManageShopDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 10);
        sViewsWithIds.put(R.id.ivAvatar, 11);
        sViewsWithIds.put(R.id.mStatusRecyclerView, 12);
        sViewsWithIds.put(R.id.tvBuyVip, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRentManageShopDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRentManageShopDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow layout position. For example tvTitle is 1, tvName 2, tvPhone 3, tvBudget 4,
        // tvArea 5, tvIndustry 6, tvIsTransferFee 7, tvCountyFirst 8 and tvIssueTime 9. Each cast
        // must match its parent parameter position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zenletor.core.widget.TitleBar) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each view with bound text has its binding tag removed after lookup.
        this.tvArea.setTag(null);
        this.tvBudget.setTag(null);
        this.tvCountyFirst.setTag(null);
        this.tvIndustry.setTag(null);
        this.tvIsTransferFee.setTag(null);
        this.tvIssueTime.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ensures the nine text views are written at least once; with no data yet, they receive
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, discarding any pending 0x1; 0x2 still passes the 0x3
                // mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit remains from a setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; a value of the wrong type fails the cast.
        if (BR.data == variableId) {
            setData((com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: flags of 0 become 0x1, which executeBindings accepts because 0x1 & 0x3 is
            // non-zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // The views are not touched here; requestRebind defers the work to executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock lets a concurrent setData leave its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        java.lang.String dataRentMonthStr = null;
        java.lang.String dataCountyModelListStr = null;
        java.lang.String dataTitle = null;
        com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse Data = mData;
        java.lang.String dataSuitableSperationListStr = null;
        java.lang.String dataCreatedTimeStr = null;
        java.lang.String dataUserName = null;
        java.lang.String dataMobile = null;
        java.lang.String dataIsTransferFeeStr = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // All nine values are read together. A null Data leaves every one null and clears
                // all nine views.
                if (Data != null) {
                    // read data.areaStr
                    dataAreaStr = Data.getAreaStr();
                    // read data.rentMonthStr
                    dataRentMonthStr = Data.getRentMonthStr();
                    // read data.countyModelListStr
                    dataCountyModelListStr = Data.getCountyModelListStr();
                    // read data.title
                    dataTitle = Data.title;
                    // read data.suitableSperationListStr
                    dataSuitableSperationListStr = Data.getSuitableSperationListStr();
                    // read data.createdTimeStr
                    dataCreatedTimeStr = Data.getCreatedTimeStr();
                    // read data.userName
                    dataUserName = Data.userName;
                    // read data.mobile
                    dataMobile = Data.mobile;
                    // read data.isTransferFeeStr
                    dataIsTransferFeeStr = Data.isTransferFeeStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvBudget shows rentMonthStr, tvIndustry shows suitableSperationListStr and
            // tvIsTransferFee shows the result of isTransferFeeStr().
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBudget, dataRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountyFirst, dataCountyModelListStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustry, dataSuitableSperationListStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIsTransferFee, dataIsTransferFeeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTime, dataCreatedTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataMobile);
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

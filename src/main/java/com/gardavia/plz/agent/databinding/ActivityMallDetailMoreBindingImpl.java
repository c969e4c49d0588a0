/*
 * Fills the activity_mall_detail_more views from a MallDetailEntity and its nested PropertyInfo.
 * The constructor maps the inflated root into 28 slots, passes them to
 * ActivityMallDetailMoreBinding and clears the layout tags. setData and invalidateAll mark bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes those bits and writes
 * 23 text values in one pass. It sets no visibility, and the chat, contact, label and title views
 * are only looked up, never bound.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.common.R;

public class ActivityMallDetailMoreBindingImpl extends ActivityMallDetailMoreBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and only collects plain
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four views with an id but no expression get slots 24 to 27. Slots 0 to 23 belong to the
     * root and the 23 expression-bound text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids resolve through two R classes, the common module's and the app's. Each value is the
        // slot the constructor casts for that view, so a key and its slot must change together.
        sViewsWithIds.put(R.id.titleBar, 24);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llLabelsGroup, 25);
        sViewsWithIds.put(R.id.llChat, 26);
        sViewsWithIds.put(R.id.llContactStat, 27);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMallDetailMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots = the root + 23 expression-bound text views + 4 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMallDetailMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched to parent parameters purely by position. For example, tvArea is slot 9
        // and tvAreaZ is slot 10. Reordering either list without the other hands views to the
        // wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.flexbox.FlexboxLayout) bindings[25]
            , (com.zenletor.core.widget.TitleBar) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        // The root LinearLayout sits in slot 0 and has no field in the parent, so it is kept here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags were only needed to locate the views during mapping, so they are cleared once
        // mapping is done.
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvAreaZ.setTag(null);
        this.tvBuildingTime.setTag(null);
        this.tvCarNumber.setTag(null);
        this.tvCarRatio.setTag(null);
        this.tvDevelopers.setTag(null);
        this.tvFloor.setTag(null);
        this.tvFloorTotal.setTag(null);
        this.tvGasPrice.setTag(null);
        this.tvIndustry.setTag(null);
        this.tvOperator.setTag(null);
        this.tvPlanMall.setTag(null);
        this.tvPowerPrice.setTag(null);
        this.tvRecruitProgress.setTag(null);
        this.tvRecruitTime.setTag(null);
        this.tvRenovationMoney.setTag(null);
        this.tvRent.setTag(null);
        this.tvRentDaily.setTag(null);
        this.tvRentFreeTerm.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWaterPrice.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // Schedules the first pass, so every text view starts from the null-data state before any
        // setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setData((com.gardavia.plz.agent.entity.mall.MallDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity, marks bit 0, notifies property 1 and requests a rebind. Null is accepted
     * and clears every bound text on the next pass.
     */
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.MallDetailEntity Data) {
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
        // Reads and clears the flags together under the lock. A setData racing with this pass
        // therefore sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String areaStr = null;
        java.lang.String dataRentMonthStr = null;
        java.lang.String freeRentMonthStr = null;
        java.lang.String lotPercent = null;
        com.gardavia.plz.agent.entity.mall.MallDetailEntity.PropertyInfo propertyInfo = null;
        java.lang.String floorStr = null;
        java.lang.String dataShopNumberStr = null;
        java.lang.String gasFeeStr = null;
        java.lang.String totalFloorStr = null;
        java.lang.String dataTotalAreaStr = null;
        java.lang.String parkingLotNumberStr = null;
        java.lang.String developersStr = null;
        java.lang.String historicalFormat = null;
        java.lang.String address = null;
        java.lang.String businessTypeStr = null;
        java.lang.String openStr = null;
        java.lang.String businessDate = null;
        java.lang.String decorateSubsidyStr = null;
        com.gardavia.plz.agent.entity.mall.MallDetailEntity data = mData;
        java.lang.String rentDailyStr = null;
        java.lang.String operatorsStr = null;
        java.lang.String buidingDate = null;
        java.lang.String electricFeeStr = null;
        java.lang.String waterFeeStr = null;
        java.lang.String dataTitle = null;

        // Either bit enters the branch: 0x1 after setData, 0x2 after invalidateAll, or 0x3 for
        // both.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves every local null, including propertyInfo, so the property texts
                // below are cleared too.
                if (data != null) {
                    // read data.areaStr
                    areaStr = data.getAreaStr();
                    // read data.rentMonthStr
                    dataRentMonthStr = data.getRentMonthStr();
                    // read data.freeRentMonthStr
                    freeRentMonthStr = data.getFreeRentMonthStr();
                    // read data.totalAreaStr
                    dataTotalAreaStr = data.getTotalAreaStr();
                    // read data.totalFloorStr
                    totalFloorStr = data.getTotalFloorStr();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.floorStr
                    floorStr = data.getFloorStr();
                    // read data.businessTypeStr
                    businessTypeStr = data.getBusinessTypeStr();
                    // read data.openStr
                    openStr = data.getOpenStr();
                    // read data.decorateSubsidyStr
                    decorateSubsidyStr = data.getDecorateSubsidyStr();
                    // read data.businessDate
                    businessDate = data.getBusinessDate();
                    // read data.propertyInfo
                    propertyInfo = data.getPropertyInfo();
                    // read data.rentDailyStr
                    rentDailyStr = data.getRentDailyStr();
                    // read data.historicalFormat
                    historicalFormat = data.getHistoricalFormat();
                    // read data.shopNumberStr
                    dataShopNumberStr = data.getShopNumberStr();
                    // read data.address
                    address = data.getAddress();
                }


                // propertyInfo is null when data is null or carries no property info. The eight
                // property texts then get null instead of a call being made on null.
                if (propertyInfo != null) {
                    // read data.propertyInfo.lotPercent
                    lotPercent = propertyInfo.getLotPercent();
                    // read data.propertyInfo.parkingLotNumberStr
                    parkingLotNumberStr = propertyInfo.getParkingLotNumberStr();
                    // read data.propertyInfo.developersStr
                    developersStr = propertyInfo.getDevelopersStr();
                    // read data.propertyInfo.gasFeeStr
                    gasFeeStr = propertyInfo.getGasFeeStr();
                    // read data.propertyInfo.buidingDate
                    buidingDate = propertyInfo.getBuidingDate();
                    // read data.propertyInfo.waterFeeStr
                    waterFeeStr = propertyInfo.getWaterFeeStr();
                    // read data.propertyInfo.electricFeeStr
                    electricFeeStr = propertyInfo.getElectricFeeStr();
                    // read data.propertyInfo.operatorsStr
                    operatorsStr = propertyInfo.getOperatorsStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips unchanged text, so a pass that repeats the same
            // entity causes no visible change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, address);
            // tvArea receives totalAreaStr and tvAreaZ receives areaStr.
            // ActivityMallDetailBindingImpl pairs them the other way round, so check both screens
            // before changing either getter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, dataTotalAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaZ, areaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuildingTime, buidingDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarNumber, parkingLotNumberStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarRatio, lotPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevelopers, developersStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFloor, floorStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFloorTotal, totalFloorStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGasPrice, gasFeeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustry, historicalFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperator, operatorsStr);
            // View names do not follow the getter names here: tvPlanMall shows shopNumberStr,
            // tvRecruitProgress shows openStr and tvRecruitTime shows businessDate. These lines
            // are the only link between them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanMall, dataShopNumberStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPowerPrice, electricFeeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecruitProgress, openStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecruitTime, businessDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRenovationMoney, decorateSubsidyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, dataRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, rentDailyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentFreeTerm, freeRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, businessTypeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaterPrice, waterFeeStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the home-tab views from two data objects, homeOtherData and homeData, updating only the
 * group of views whose source has changed. The constructor collects 53 views into an array: the
 * root at 0, the tagged text views at 1 to 15, and views found by id at 16 to 52. It passes them
 * to the superclass, clears their tags and invalidates everything. Each setter sets its own dirty
 * bit (0x1 for homeOtherData, 0x2 for homeData), notifies its property id and requests a rebind;
 * invalidateAll sets 0x4. executeBindings then reads and writes the twelve homeOtherData texts
 * under mask 0x5 and the three homeData texts under mask 0x6.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardavia.plz.agent.publish.R;

public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids written as plain R come from the imported publish R class, and the others are
        // qualified with com.gardavia.plz.agent.R; either way the int id is what mapBindings looks
        // up.
        sViewsWithIds.put(R.id.srlRefreshView, 16);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rlHomeBar, 17);
        sViewsWithIds.put(R.id.tvName, 18);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvTriangle, 19);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivScan, 20);
        sViewsWithIds.put(R.id.tvBalance, 21);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llPayView, 22);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llBudgetView, 23);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.budgetTextView, 24);
        // The view with id card_view is stored at index 25 and ends up in the cardView field.
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.card_view, 25);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rgChangeData, 26);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rbSelf, 27);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rbCompany, 28);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rgInfoType, 29);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rbShop, 30);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.rbOffice, 31);
        sViewsWithIds.put(R.id.llTimeIndex, 32);
        sViewsWithIds.put(R.id.tvTimeIndex, 33);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llPlatformType, 34);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvPlatformType, 35);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llCost, 36);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvCostTitle, 37);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llPromotion, 38);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvPromotionTitle, 39);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llClick, 40);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvClickTitle, 41);
        sViewsWithIds.put(R.id.lineChart, 42);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.labelRecyclerView, 43);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llHouseTotal, 44);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llPromotionStatus, 45);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llTipOff, 46);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.cvPort, 47);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llUsingNumView, 48);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llDueNumView, 49);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llBranchCompanyView, 50);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llDeptView, 51);
        // The last id slot is 52, so the array must hold at least 53 entries.
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llCompanyMember, 52);
    }
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public FragmentTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 covers indices 0 to 52: the root, 15 tagged views and 37 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so each index must line up with the superclass
        // parameter order; for example bindings[24] becomes budgetTextView, which agrees with the
        // budgetTextView id put at 24 above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[47]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (com.github.mikephil.charting.charts.LineChart) bindings[42]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the root and on the fifteen views that executeBindings writes
        // to, after mapBindings has used those tags to find them.
        this.rootLinearLayout.setTag(null);
        this.tvBranchCompany.setTag(null);
        this.tvClick.setTag(null);
        this.tvCost.setTag(null);
        this.tvDept.setTag(null);
        this.tvExpiredIn7Days.setTag(null);
        this.tvGroupUserTotal.setTag(null);
        this.tvIssuePopular.setTag(null);
        this.tvIssueTodayTotal.setTag(null);
        this.tvIssueTotal.setTag(null);
        this.tvIssueViolate.setTag(null);
        this.tvLoginTotal.setTag(null);
        this.tvPromotion.setTag(null);
        this.tvThisWeekLoginTotal.setTag(null);
        this.tvTimCount.setTag(null);
        this.tvVipTotal.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and requests a rebind, so the first pass fills every bound view;
        // any data object that has not been set yet yields null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks (0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4), so a full
                // invalidation refreshes both groups.
                mDirtyFlags = 0x4L;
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
        // These ids must match the ones passed to notifyPropertyChanged in the two setters (3 and
        // 2); an unknown id returns false, and a value of the wrong type throws ClassCastException
        // at the cast.
        if (3 == variableId) {
            setHomeOtherData((com.gardavia.plz.agent.entity.home.HomeOtherDataEntity) variable);
        }
        else if (2 == variableId) {
            setHomeData((com.gardavia.plz.agent.entity.home.HomeDataEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeOtherData(@Nullable com.gardavia.plz.agent.entity.home.HomeOtherDataEntity HomeOtherData) {
        this.mHomeOtherData = HomeOtherData;
        synchronized(this) {
            // The bits are combined with OR, so calls made before the next pass add up: setting
            // both objects gives 0x3 and refreshes both groups once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHomeData(@Nullable com.gardavia.plz.agent.entity.home.HomeDataEntity HomeData) {
        this.mHomeData = HomeData;
        synchronized(this) {
            // Example: if only setHomeData runs, the flags are 0x2; 0x2 & 0x5 = 0, so the twelve
            // homeOtherData views are left as they are, while 0x2 & 0x6 = 0x2 refreshes the three
            // homeData views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Reading and clearing the flags under the lock means a setter that runs after this
            // point sets its bit for the next pass rather than being absorbed into this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeOtherDataGroupNumberPeople = null;
        java.lang.String homeOtherDataGroupType = null;
        com.gardavia.plz.agent.entity.home.HomeDataEntity homeData = mHomeData;
        java.lang.String homeOtherDataAgentLoginToday = null;
        // The fields are copied into locals once, so a setter running during this pass cannot mix
        // values from two different objects into one group.
        com.gardavia.plz.agent.entity.home.HomeOtherDataEntity homeOtherData = mHomeOtherData;
        java.lang.String homeOtherDataPort = null;
        java.lang.String homeOtherDataHouse = null;
        java.lang.String homeOtherDataAdvertisement = null;
        java.lang.String homeOtherDataComplaintInfo = null;
        java.lang.String homeDataClickTimes = null;
        java.lang.String homeOtherDataImChat = null;
        java.lang.String homeOtherDataNotLogin = null;
        java.lang.String homeOtherDataGroupDepartment = null;
        java.lang.String homeDataShowTimes = null;
        java.lang.String homeOtherDataExpire = null;
        java.lang.String homeDataConsumption = null;

        // 0x5 is homeOtherData's own bit plus the invalidate-all bit; if homeOtherData is null,
        // every string stays null and the views in this group receive null.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (homeOtherData != null) {
                        // read homeOtherData.groupNumberPeople
                        homeOtherDataGroupNumberPeople = homeOtherData.getGroupNumberPeople();
                        // read homeOtherData.groupType
                        homeOtherDataGroupType = homeOtherData.getGroupType();
                        // read homeOtherData.agentLoginToday
                        homeOtherDataAgentLoginToday = homeOtherData.getAgentLoginToday();
                        // read homeOtherData.port
                        homeOtherDataPort = homeOtherData.getPort();
                        // read homeOtherData.house
                        homeOtherDataHouse = homeOtherData.getHouse();
                        // read homeOtherData.advertisement
                        homeOtherDataAdvertisement = homeOtherData.getAdvertisement();
                        // read homeOtherData.ComplaintInfo
                        homeOtherDataComplaintInfo = homeOtherData.getComplaintInfo();
                        // read homeOtherData.notLogin
                        homeOtherDataNotLogin = homeOtherData.getNotLogin();
                        // read homeOtherData.groupDepartment
                        homeOtherDataGroupDepartment = homeOtherData.getGroupDepartment();
                        // read homeOtherData.expire
                        homeOtherDataExpire = homeOtherData.getExpire();
                        // read homeOtherData.imChat
                        homeOtherDataImChat = homeOtherData.getImChat();
                    }
        }
        // 0x6 is homeData's own bit plus the invalidate-all bit; a null homeData leaves all three
        // strings null.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (homeData != null) {
                        // read homeData.ClickTimes
                        homeDataClickTimes = homeData.getClickTimes();
                        // read homeData.showTimes
                        homeDataShowTimes = homeData.getShowTimes();
                        // read homeData.Consumption
                        homeDataConsumption = homeData.getConsumption();
                    }
        }
        // The write uses the same mask as the read above; without that match, a change to homeData
        // alone would write the still-null homeOtherData strings and blank these twelve views.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBranchCompany, homeOtherDataGroupType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDept, homeOtherDataGroupDepartment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiredIn7Days, homeOtherDataExpire);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupUserTotal, homeOtherDataGroupNumberPeople);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssuePopular, homeOtherDataAdvertisement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTodayTotal, homeOtherDataImChat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueTotal, homeOtherDataHouse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssueViolate, homeOtherDataComplaintInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTotal, homeOtherDataAgentLoginToday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThisWeekLoginTotal, homeOtherDataNotLogin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimCount, homeOtherDataImChat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipTotal, homeOtherDataPort);
        }
        // Writes the three homeData strings only under the same condition that read them, so
        // homeOtherData views are never touched here.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClick, homeDataClickTimes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, homeDataConsumption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromotion, homeDataShowTimes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeOtherData
        flag 1 (0x2L): homeData
        flag 2 (0x4L): null
    flag mapping end*/
}

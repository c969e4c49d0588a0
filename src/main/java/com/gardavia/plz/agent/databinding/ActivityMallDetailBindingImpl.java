/*
 * Fills the views of a mall detail screen from a MallDetailEntity and its nested UserInfo. The
 * constructor scans the inflated root once through mapBindings, hands the views it finds to
 * ActivityMallDetailBinding, and schedules a first pass. setData and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, reads the entity's getters and writes the results into fourteen text views and two
 * visibility settings.
 */
package com.gardavia.plz.agent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.android.flexbox.FlexboxLayout;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.R;

public class ActivityMallDetailBindingImpl extends ActivityMallDetailBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and only collects plain
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Views that have an id but no binding
     * expression get slots 16 to 44. Slots 0 to 15 hold the root and the views bound by
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Keys mix ids from three R classes with bare integer ids. Each value is the array index
        // that the constructor casts for that view, so a key and its slot must change together.
        sViewsWithIds.put(R.id.titleBar, 16);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llTagGroup, 17);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.ivCover, 18);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llPicView, 19);
        sViewsWithIds.put(2131362422, 20);
        sViewsWithIds.put(2131362423, 21);
        sViewsWithIds.put(2131362616, 22);
        sViewsWithIds.put(2131362434, 23);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.tvSettledWelfare, 24);
        sViewsWithIds.put(2131362693, 25);
        sViewsWithIds.put(2131362458, 26);
        sViewsWithIds.put(com.gardavia.plz.agent.publish.R.id.tvStatName, 27);
        sViewsWithIds.put(2131362460, 28);
        sViewsWithIds.put(2131362459, 29);
        sViewsWithIds.put(2131363556, 30);
        sViewsWithIds.put(2131362626, 31);
        sViewsWithIds.put(2131362440, 32);
        sViewsWithIds.put(2131363553, 33);
        sViewsWithIds.put(2131363551, 34);
        sViewsWithIds.put(2131363555, 35);
        sViewsWithIds.put(2131362783, 36);
        sViewsWithIds.put(2131362705, 37);
        sViewsWithIds.put(2131362757, 38);
        sViewsWithIds.put(2131363127, 39);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.llAgent, 40);
        sViewsWithIds.put(2131362541, 41);
        sViewsWithIds.put(com.gardavia.plz.agent.R.id.ivOwnerAvatar, 42);
        sViewsWithIds.put(2131362671, 43);
        sViewsWithIds.put(2131362577, 44);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings fills an array of 45 slots: 16 for the root and the expression-bound views, plus
     * one for each of the 29 entries in sViewsWithIds.
     */
    public ActivityMallDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and casts each entry to the type the parent constructor
     * expects for that parameter.
     */
    private ActivityMallDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched to parameters by position only. If a slot moves here, the wrong view
        // goes to a field or the cast throws. A local field count of 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[18]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[23]
            , (ImageView) bindings[32]
            , (ImageView) bindings[42]
            , (ImageView) bindings[26]
            , (ImageView) bindings[29]
            , (ImageView) bindings[28]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[25]
            , (FlexboxLayout) bindings[17]
            , (LinearLayout) bindings[37]
            , (RecyclerView) bindings[38]
            , (MapView) bindings[36]
            , (RecyclerView) bindings[39]
            , (TitleBar) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[35]
            , (TextView) bindings[30]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[24]
            , (TextView) bindings[27]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Expression-bound views carried layout tags that were only needed for mapping. Clearing
        // them here leaves the tags free for other use.
        this.ivVideo.setTag(null);
        // The root LinearLayout sits in slot 0 and has no field in the parent, so this class keeps
        // its own reference.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        this.tvAreaZ.setTag(null);
        this.tvFloor.setTag(null);
        this.tvIndustry.setTag(null);
        this.tvOpen.setTag(null);
        this.tvOwnerName.setTag(null);
        this.tvOwnerRole.setTag(null);
        this.tvPicCount.setTag(null);
        this.tvRent.setTag(null);
        this.tvRentDaily.setTag(null);
        this.tvRentFreeTerm.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // Runs the first pass even when no data has been set yet. Every bound view then starts
        // from the null-data state.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 1 instead of OR-ing it in. This loses nothing, because
     * executeBindings tests 0x3 and does the same full update for either bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setData or invalidateAll call until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the data variable. Any other id is ignored and reported as false. A value
     * of the wrong type makes the cast throw ClassCastException.
     */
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
     * Stores the entity, marks bit 0, notifies listeners of property 1, then requests a rebind.
     * The views change only when executeBindings runs, not inside this call. Passing null is
     * allowed and clears the bound texts on the next pass.
     */
    public void setData(@Nullable com.gardavia.plz.agent.entity.mall.MallDetailEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever needs handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setData that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRentMonthStr = null;
        java.lang.String areaStr = null;
        java.lang.String dataTotalAreaStr = null;
        java.lang.String dataRentDailyStr = null;
        java.lang.String dataUrlsCount = null;
        java.lang.String userInfoUserTypeStr = null;
        java.lang.String freeRentMonthStr = null;
        java.lang.String dataTitle = null;
        com.gardavia.plz.agent.entity.mall.MallDetailEntity.UserInfo userInfo = null;
        java.lang.String totalFloorStr = null;
        int businessTypeVisibility = 0;
        java.lang.String historicalFormat = null;
        java.lang.String address = null;
        java.lang.String businessTypeStr = null;
        java.lang.String openStr = null;
        com.gardavia.plz.agent.entity.mall.MallDetailEntity data = mData;
        int videoVisibility = 0;
        java.lang.String userInfoNickName = null;

        // 0x3 covers both bits. For example, 0x1 after setData or 0x2 after invalidateAll both
        // enter this branch, while 0 skips every read and write.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every local keeps its default: strings stay null and both
                // visibility ints stay 0, which equals View.VISIBLE. So null data leaves ivVideo
                // and tvState visible and all texts empty.
                if (data != null) {
                    // read data.rentMonthStr
                    dataRentMonthStr = data.getRentMonthStr();
                    // read data.areaStr
                    areaStr = data.getAreaStr();
                    // read data.businessTypeVisibility
                    businessTypeVisibility = data.getBusinessTypeVisibility();
                    // read data.totalAreaStr
                    dataTotalAreaStr = data.getTotalAreaStr();
                    // read data.rentDailyStr
                    dataRentDailyStr = data.getRentDailyStr();
                    // read data.urlsCount
                    dataUrlsCount = data.getUrlsCount();
                    // read data.freeRentMonthStr
                    freeRentMonthStr = data.getFreeRentMonthStr();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.userInfo
                    userInfo = data.getUserInfo();
                    // read data.totalFloorStr
                    totalFloorStr = data.getTotalFloorStr();
                    // read data.historicalFormat
                    historicalFormat = data.getHistoricalFormat();
                    // read data.businessTypeStr
                    businessTypeStr = data.getBusinessTypeStr();
                    // read data.openStr
                    openStr = data.getOpenStr();
                    // read data.videoVisibility
                    videoVisibility = data.getVideoVisibility();
                    // read data.address
                    address = data.getAddress();
                }


                // userInfo is null when data is null or has no user info. In that case both owner
                // texts are cleared instead of a call being made on null.
                if (userInfo != null) {
                    // read data.userInfo.userTypeStr
                    userInfoUserTypeStr = userInfo.getUserTypeStr();
                    // read data.userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The entity's int is passed straight to setVisibility, so it must be one of View's
            // VISIBLE, INVISIBLE or GONE constants.
            this.ivVideo.setVisibility(videoVisibility);
            // TextViewBindingAdapter.setText does nothing when the new text equals the current
            // one, so repeated passes with unchanged data do not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, areaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaZ, dataTotalAreaStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFloor, totalFloorStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustry, historicalFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpen, openStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwnerName, userInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwnerRole, userInfoUserTypeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPicCount, dataUrlsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, dataRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDaily, dataRentDailyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentFreeTerm, freeRentMonthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, businessTypeStr);
            // tvState is the only text view whose visibility is also bound. businessTypeVisibility
            // decides whether businessTypeStr is seen at all.
            this.tvState.setVisibility(businessTypeVisibility);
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

/*
 * Declares the binding type for the activity_mall_detail_more layout. It holds final references to
 * the layout's views, a bindable MallDetailEntity, and static inflate and bind factories that go
 * through ViewDataBinding and DataBindingUtil. A concrete subclass implements setData and performs
 * the view updates. Callers get an instance from a factory, then call setData to fill the screen.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.mall.MallDetailEntity;

public abstract class ActivityMallDetailMoreBinding extends ViewDataBinding {
    /**
     * llChat, llContactStat, llLabelsGroup and titleBar have no binding expression. The subclass's
     * executeBindings never touches them, so any listeners or content for them must be set by the
     * caller.
     */
    @NonNull
    public final LinearLayout llChat;
    @NonNull
    public final LinearLayout llContactStat;
    @NonNull
    public final FlexboxLayout llLabelsGroup;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The subclass writes these text views on every binding pass, so text set on them directly is
     * overwritten by the next pass.
     */
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvAreaZ;
    @NonNull
    public final TextView tvBuildingTime;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvCarRatio;
    @NonNull
    public final TextView tvDevelopers;
    @NonNull
    public final TextView tvFloor;
    @NonNull
    public final TextView tvFloorTotal;
    @NonNull
    public final TextView tvGasPrice;
    @NonNull
    public final TextView tvIndustry;
    @NonNull
    public final TextView tvOperator;
    @NonNull
    public final TextView tvPlanMall;
    @NonNull
    public final TextView tvPowerPrice;
    @NonNull
    public final TextView tvRecruitProgress;
    @NonNull
    public final TextView tvRecruitTime;
    @NonNull
    public final TextView tvRenovationMoney;
    @NonNull
    public final TextView tvRent;
    @NonNull
    public final TextView tvRentDaily;
    @NonNull
    public final TextView tvRentFreeTerm;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWaterPrice;
    @Bindable
    protected MallDetailEntity mData;

    /**
     * The subclass supplies the views in this exact parameter order, cast from its slot array.
     * _localFieldCount is the number of tracked observable fields, and the shown subclass passes
     * 0.
     */
    protected ActivityMallDetailMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llChat
        , LinearLayout llContactStat
        , FlexboxLayout llLabelsGroup
        , TitleBar titleBar
        , TextView tvAddress
        , TextView tvArea
        , TextView tvAreaZ
        , TextView tvBuildingTime
        , TextView tvCarNumber
        , TextView tvCarRatio
        , TextView tvDevelopers
        , TextView tvFloor
        , TextView tvFloorTotal
        , TextView tvGasPrice
        , TextView tvIndustry
        , TextView tvOperator
        , TextView tvPlanMall
        , TextView tvPowerPrice
        , TextView tvRecruitProgress
        , TextView tvRecruitTime
        , TextView tvRenovationMoney
        , TextView tvRent
        , TextView tvRentDaily
        , TextView tvRentFreeTerm
        , TextView tvState
        , TextView tvTitle
        , TextView tvWaterPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llChat = llChat;
        this.llContactStat = llContactStat;
        this.llLabelsGroup = llLabelsGroup;
        this.titleBar = titleBar;
        this.tvAddress = tvAddress;
        this.tvArea = tvArea;
        this.tvAreaZ = tvAreaZ;
        this.tvBuildingTime = tvBuildingTime;
        this.tvCarNumber = tvCarNumber;
        this.tvCarRatio = tvCarRatio;
        this.tvDevelopers = tvDevelopers;
        this.tvFloor = tvFloor;
        this.tvFloorTotal = tvFloorTotal;
        this.tvGasPrice = tvGasPrice;
        this.tvIndustry = tvIndustry;
        this.tvOperator = tvOperator;
        this.tvPlanMall = tvPlanMall;
        this.tvPowerPrice = tvPowerPrice;
        this.tvRecruitProgress = tvRecruitProgress;
        this.tvRecruitTime = tvRecruitTime;
        this.tvRenovationMoney = tvRenovationMoney;
        this.tvRent = tvRent;
        this.tvRentDaily = tvRentDaily;
        this.tvRentFreeTerm = tvRentFreeTerm;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
        this.tvWaterPrice = tvWaterPrice;
    }

    /**
     * The subclass implementation stores the value and schedules a rebind. The views do not update
     * inside this call.
     */
    public abstract void setData(@Nullable MallDetailEntity Data);

    /**
     * Returns what setData last stored, or null before the first call.
     */
    @Nullable
    public MallDetailEntity getData() {
        return mData;
    }

    /**
     * Uses the default component from DataBindingUtil. Following LayoutInflater rules, a non-null
     * root with attachToRoot false supplies layout params without adding the view.
     */
    @NonNull
    public static ActivityMallDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here. inflateInternal inflates activity_mall_detail_more and
     * returns the binding built for that layout.
     */
    @NonNull
    @Deprecated
    public static ActivityMallDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMallDetailMoreBinding>inflateInternal(inflater, R.layout.activity_mall_detail_more, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root view gets no layout params from a container.
     */
    @NonNull
    public static ActivityMallDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMallDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMallDetailMoreBinding>inflateInternal(inflater, R.layout.activity_mall_detail_more, null, false, component);
    }
    /**
     * The view must be the root of an inflated activity_mall_detail_more layout, because that
     * layout id decides which binding is built.
     */
    public static ActivityMallDetailMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMallDetailMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for that layout id is of this type.
        return (ActivityMallDetailMoreBinding)bind(component, view, R.layout.activity_mall_detail_more);
    }
}

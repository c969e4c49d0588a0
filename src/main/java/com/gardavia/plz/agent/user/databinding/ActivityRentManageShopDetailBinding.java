/*
 * Declares the view fields, the data variable and the static factories for the rent-manage shop
 * detail layout. Its data type is RentSeekDetailResponse, the same type the office detail binding
 * uses. inflate and bind pass this layout's id to ViewDataBinding, which returns the concrete
 * subclass. That subclass fills the fields through the protected constructor and implements
 * setData.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse;
import com.gardavia.plz.agent.user.R;

public abstract class ActivityRentManageShopDetailBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null, assigned once from the inflated layout and never
     * replaced.
     */
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RecyclerView mStatusRecyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvBudget;
    @NonNull
    public final SuperTextView tvBuyVip;
    @NonNull
    public final TextView tvCountyFirst;
    @NonNull
    public final TextView tvIndustry;
    @NonNull
    public final TextView tvIsTransferFee;
    @NonNull
    public final TextView tvIssueTime;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTitle;
    /**
     * Marked Bindable, so it gets the BR.data id that setVariable matches. The shown subclass sets
     * it in setData.
     */
    @Bindable
    protected RentSeekDetailResponse mData;

    /**
     * Thirteen views arrive in alphabetical field order. The subclass must cast its binding slots
     * in this same order or each field gets the wrong view.
     */
    protected ActivityRentManageShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , RecyclerView mStatusRecyclerView
        , TitleBar titleBar
        , TextView tvArea
        , TextView tvBudget
        , SuperTextView tvBuyVip
        , TextView tvCountyFirst
        , TextView tvIndustry
        , TextView tvIsTransferFee
        , TextView tvIssueTime
        , TextView tvName
        , TextView tvPhone
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.mStatusRecyclerView = mStatusRecyclerView;
        this.titleBar = titleBar;
        this.tvArea = tvArea;
        this.tvBudget = tvBudget;
        this.tvBuyVip = tvBuyVip;
        this.tvCountyFirst = tvCountyFirst;
        this.tvIndustry = tvIndustry;
        this.tvIsTransferFee = tvIsTransferFee;
        this.tvIssueTime = tvIssueTime;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvTitle = tvTitle;
    }
    /**
     * Implemented by the subclass; calling it only records the change, and the text views update
     * on the next executeBindings.
     */
    public abstract void setData(@Nullable RentSeekDetailResponse Data);
    @Nullable
    public RentSeekDetailResponse getData() {
        return mData;
    }

    @NonNull
    public static ActivityRentManageShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentManageShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the layout joins root; a null root skips parent layout params,
        // as in LayoutInflater.
        return ViewDataBinding.<ActivityRentManageShopDetailBinding>inflateInternal(inflater, R.layout.activity_rent_manage_shop_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRentManageShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root view with no parent, for the caller to attach or set as
        // content.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentManageShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityRentManageShopDetailBinding>inflateInternal(inflater, R.layout.activity_rent_manage_shop_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRentManageShopDetailBinding bind(@NonNull View view) {
        // Expects a view whose tree came from activity_rent_manage_shop_detail, matched through
        // the layout id passed on below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentManageShopDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRentManageShopDetailBinding)bind(bindingComponent, view, R.layout.activity_rent_manage_shop_detail);
    }
}

/*
 * Declares the typed view handle for the recycle-bin rent item layout. It exposes eleven view
 * references as final fields, plus one bindable RentSeekManageResponse. Every static inflate and
 * bind helper ends in ViewDataBinding's inflateInternal or bind, using
 * R.layout.item_rent_manage_recycle_bin. An implementation such as
 * ItemRentManageRecycleBinBindingImpl supplies setData, which stores mData and schedules the views
 * to refresh.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse;

public abstract class ItemRentManageRecycleBinBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llRecovery;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvBudget;
    @NonNull
    public final TextView tvCountyFirst;
    @NonNull
    public final TextView tvIndustry;
    @NonNull
    public final TextView tvIndustryTitle;
    @NonNull
    public final TextView tvIsTransferFee;
    @NonNull
    public final TextView tvPopularType;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the last item passed to setData and is returned unchanged by getData; it stays null
     * until an item is set.
     */
    @Bindable
    protected RentSeekManageResponse mData;

    /**
     * The implementation calls this with views it has already located in the inflated tree. Each
     * argument is stored as is into its final field, so callers must pass the views in exactly
     * this parameter order.
     */
    protected ItemRentManageRecycleBinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCheck, LinearLayout llDelete, LinearLayout llRecovery, TextView tvArea,
        TextView tvBudget, TextView tvCountyFirst, TextView tvIndustry, TextView tvIndustryTitle,
        TextView tvIsTransferFee, TextView tvPopularType, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.llDelete = llDelete;
        this.llRecovery = llRecovery;
        this.tvArea = tvArea;
        this.tvBudget = tvBudget;
        this.tvCountyFirst = tvCountyFirst;
        this.tvIndustry = tvIndustry;
        this.tvIndustryTitle = tvIndustryTitle;
        this.tvIsTransferFee = tvIsTransferFee;
        this.tvPopularType = tvPopularType;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the value and mark the binding dirty, so the item's text is refreshed
     * on the next binding pass; null is accepted.
     */
    public abstract void setData(@Nullable RentSeekManageResponse data);

    @Nullable
    public RentSeekManageResponse getData() {
        return mData;
    }

    /**
     * Uses the default binding component. Because attachToRoot follows LayoutInflater rules,
     * passing false means the parent only supplies layout params and the caller adds the returned
     * root itself.
     */
    @NonNull
    public static ItemRentManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRentManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRentManageRecycleBinBinding>inflateInternal(inflater, R.layout.item_rent_manage_recycle_bin, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, by way of the component overload below.
     */
    @NonNull
    public static ItemRentManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRentManageRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemRentManageRecycleBinBinding>inflateInternal(inflater, R.layout.item_rent_manage_recycle_bin, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The component overload casts the result of
     * ViewDataBinding.bind for item_rent_manage_recycle_bin, so the view must come from that
     * layout.
     */
    public static ItemRentManageRecycleBinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRentManageRecycleBinBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemRentManageRecycleBinBinding)bind(component, view, R.layout.item_rent_manage_recycle_bin);
    }
}

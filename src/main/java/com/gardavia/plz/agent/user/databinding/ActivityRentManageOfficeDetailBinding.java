/*
 * Declares the typed view handles, the data variable and the static factories for the rent-manage
 * office detail layout. inflate and bind go through ViewDataBinding with this layout's id and
 * return a concrete subclass. That subclass passes its views to the protected constructor and
 * implements setData, while getData reads back the stored value. Callers reach views through the
 * public final fields, each set once by the constructor.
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

public abstract class ActivityRentManageOfficeDetailBinding extends ViewDataBinding {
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
    public final TextView tvIssueTime;
    @NonNull
    public final TextView tvMansNumber;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTitle;
    /**
     * Marked Bindable, which gives it the BR.data id used by setVariable and
     * notifyPropertyChanged. The shown subclass writes it only in setData.
     */
    @Bindable
    protected RentSeekDetailResponse mData;

    /**
     * The view parameters must stay in the same order as the casts in the subclass constructor.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ActivityRentManageOfficeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , RecyclerView mStatusRecyclerView
        , TitleBar titleBar
        , TextView tvArea
        , TextView tvBudget
        , SuperTextView tvBuyVip
        , TextView tvCountyFirst
        , TextView tvIssueTime
        , TextView tvMansNumber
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
        this.tvIssueTime = tvIssueTime;
        this.tvMansNumber = tvMansNumber;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so views change on a
     * later executeBindings, not during this call.
     */
    public abstract void setData(@Nullable RentSeekDetailResponse Data);
    @Nullable
    public RentSeekDetailResponse getData() {
        return mData;
    }

    @NonNull
    public static ActivityRentManageOfficeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentManageOfficeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
        // root may be null, in which case no parent layout params apply.
        return ViewDataBinding.<ActivityRentManageOfficeDetailBinding>inflateInternal(inflater, R.layout.activity_rent_manage_office_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRentManageOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentManageOfficeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityRentManageOfficeDetailBinding>inflateInternal(inflater, R.layout.activity_rent_manage_office_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRentManageOfficeDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_rent_manage_office_detail; the layout id is
        // passed on so the view can be matched to this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentManageOfficeDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRentManageOfficeDetailBinding)bind(bindingComponent, view, R.layout.activity_rent_manage_office_detail);
    }
}

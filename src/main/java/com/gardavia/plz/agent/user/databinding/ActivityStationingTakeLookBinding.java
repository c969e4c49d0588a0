/*
 * Gives typed access to the views of the activity_stationing_take_look layout and holds the
 * ReportListEntity shown in it. Each static inflate or bind method ends in a ViewDataBinding call
 * with this layout id and casts the result to this type, whose concrete subclass implements
 * setData and writes the entity's strings into four of the text views. The view fields are final
 * and fixed in the constructor.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;

public abstract class ActivityStationingTakeLookBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlTopView;
    @NonNull
    public final RecyclerView rvTakeLook;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvStatName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVisitConfirm;
    @NonNull
    public final TextView tvVisitSn;
    /**
     * Entity last passed to setData, possibly null; getData returns it unchanged.
     */
    @Bindable
    protected ReportListEntity mData;

    /**
     * Ten views already found by the subclass; seven are TextViews, so only the parameter order
     * decides which field each one fills.
     */
    protected ActivityStationingTakeLookBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RelativeLayout rlTopView, RecyclerView rvTakeLook, TextView titleTextView, TextView tvName, TextView tvPhone, TextView tvStatName, TextView tvTitle, TextView tvVisitConfirm, TextView tvVisitSn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlTopView = rlTopView;
        this.rvTakeLook = rvTakeLook;
        this.titleTextView = titleTextView;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvStatName = tvStatName;
        this.tvTitle = tvTitle;
        this.tvVisitConfirm = tvVisitConfirm;
        this.tvVisitSn = tvVisitSn;
    }

    /**
     * The concrete subclass stores the entity, sets its dirty bit and requests a rebind.
     */
    public abstract void setData(@Nullable ReportListEntity data);

    @Nullable
    public ReportListEntity getData() {
        return mData;
    }

    @NonNull
    public static ActivityStationingTakeLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationingTakeLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is added to root only when attachToRoot is true; the cast depends on the
        // layout id matching this class.
        return (ActivityStationingTakeLookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stationing_take_look, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStationingTakeLookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationingTakeLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Built without a parent, so nothing is attached.
        return (ActivityStationingTakeLookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stationing_take_look, null, false, component);
    }

    public static ActivityStationingTakeLookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStationingTakeLookBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_stationing_take_look for the cast to hold.
        return (ActivityStationingTakeLookBinding)bind(component, view, R.layout.activity_stationing_take_look);
    }
}

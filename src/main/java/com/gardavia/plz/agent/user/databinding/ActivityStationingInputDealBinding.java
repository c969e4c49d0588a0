/*
 * Gives typed access to the views of the activity_stationing_input_deal layout and holds the
 * ReportListEntity shown in it. Every static inflate and bind method ends in a ViewDataBinding
 * call with this layout id and casts the result, so the object returned is the concrete subclass
 * that implements setData. The public view fields are final and set once in the constructor, so
 * each points at the same view for the life of the binding.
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

public abstract class ActivityStationingInputDealBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlTopView;
    @NonNull
    public final RecyclerView rvContractPhotos;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvStatName;
    @NonNull
    public final TextView tvSubmit;
    /**
     * Entity most recently passed to setData, possibly null; getData returns this same reference.
     */
    @Bindable
    protected ReportListEntity mData;

    /**
     * Stores views the subclass has already found; the subclass must pass them in exactly this
     * parameter order, since several share the TextView type and a swap would still compile.
     */
    protected ActivityStationingInputDealBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RelativeLayout rlTopView, RecyclerView rvContractPhotos, TextView tvName, TextView tvPhone, TextView tvStatName, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlTopView = rlTopView;
        this.rvContractPhotos = rvContractPhotos;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvStatName = tvStatName;
        this.tvSubmit = tvSubmit;
    }

    /**
     * The concrete subclass stores the entity, marks it dirty and requests a rebind that writes
     * its strings into the text views.
     */
    public abstract void setData(@Nullable ReportListEntity data);

    @Nullable
    public ReportListEntity getData() {
        return mData;
    }

    @NonNull
    public static ActivityStationingInputDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, so any app-wide default adapters apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationingInputDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; the cast relies on the
        // layout id being this class's own layout.
        return (ActivityStationingInputDealBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stationing_input_deal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStationingInputDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationingInputDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityStationingInputDealBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stationing_input_deal, null, false, component);
    }

    public static ActivityStationingInputDealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStationingInputDealBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated; it must be the root of
        // activity_stationing_input_deal for the cast to hold.
        return (ActivityStationingInputDealBinding)bind(component, view, R.layout.activity_stationing_input_deal);
    }
}

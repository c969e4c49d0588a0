/*
 * Declares the typed view handle for the stationing report item layout. It holds five view
 * references, one of them a SuperTextView, plus the bindable ReportListEntity. Every inflate and
 * bind helper ends in ViewDataBinding's inflateInternal or bind, using
 * R.layout.item_stationing_report. Implementations such as ItemStationingReportBindingImpl supply
 * setData, which pushes the entity's strings into these views.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;

public abstract class ItemStationingReportBinding extends ViewDataBinding {
    @NonNull
    public final SuperTextView opView;
    @NonNull
    public final TextView tvAgentName;
    @NonNull
    public final TextView tvComments;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpdateDate;
    /**
     * Holds the last value given to setData and is returned unchanged by getData; it stays null
     * until a value is set.
     */
    @Bindable
    protected ReportListEntity mData;

    /**
     * Receives views the implementation has already located and stores each into its final field
     * in parameter order.
     */
    protected ItemStationingReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SuperTextView opView, TextView tvAgentName, TextView tvComments, TextView tvTitle,
        TextView tvUpdateDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.opView = opView;
        this.tvAgentName = tvAgentName;
        this.tvComments = tvComments;
        this.tvTitle = tvTitle;
        this.tvUpdateDate = tvUpdateDate;
    }

    /**
     * Implementations store the entity and mark the binding dirty; null is accepted and clears the
     * texts on the next pass.
     */
    public abstract void setData(@Nullable ReportListEntity data);

    @Nullable
    public ReportListEntity getData() {
        return mData;
    }

    /**
     * Uses the default component. With attachToRoot false, the caller must add the returned root
     * to its parent.
     */
    @NonNull
    public static ItemStationingReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationingReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStationingReportBinding>inflateInternal(inflater, R.layout.item_stationing_report, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent, through the component overload.
     */
    @NonNull
    public static ItemStationingReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationingReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemStationingReportBinding>inflateInternal(inflater, R.layout.item_stationing_report, null, false, component);
    }

    /**
     * Wraps an already inflated view. The component overload casts ViewDataBinding's result for
     * item_stationing_report, so the view must come from that layout.
     */
    public static ItemStationingReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStationingReportBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemStationingReportBinding)bind(component, view, R.layout.item_stationing_report);
    }
}

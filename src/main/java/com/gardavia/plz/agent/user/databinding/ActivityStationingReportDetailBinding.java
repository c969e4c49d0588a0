/*
 * Gives typed access to the views of the activity_stationing_report_detail layout, including a
 * SmartRefreshLayout, a title bar and a RecyclerView, and holds the ReportListEntity shown in it.
 * The static inflate and bind methods all end in a ViewDataBinding call with this layout id and
 * cast the result to this type, whose concrete subclass implements setData. The view fields are
 * final and fixed in the constructor, so they never change after the binding is built.
 */
package com.gardavia.plz.agent.user.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.report.ReportListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityStationingReportDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRemarks;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RecyclerView rvReportDetail;
    @NonNull
    public final SmartRefreshLayout srlRefreshView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvComments;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvRemarks;
    @NonNull
    public final TextView tvStateLeft;
    @NonNull
    public final TextView tvStateRight;
    /**
     * Entity last passed to setData, possibly null; getData hands back this same reference.
     */
    @Bindable
    protected ReportListEntity mData;

    /**
     * Eleven views arrive already found by the subclass; six are TextViews and two are
     * LinearLayouts, so the parameter order, not the type, decides which field each lands in.
     */
    protected ActivityStationingReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRemarks, LinearLayout llState, RecyclerView rvReportDetail, SmartRefreshLayout srlRefreshView, TitleBar titleBar, TextView tvComments, TextView tvName, TextView tvPhone, TextView tvRemarks, TextView tvStateLeft, TextView tvStateRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRemarks = llRemarks;
        this.llState = llState;
        this.rvReportDetail = rvReportDetail;
        this.srlRefreshView = srlRefreshView;
        this.titleBar = titleBar;
        this.tvComments = tvComments;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRemarks = tvRemarks;
        this.tvStateLeft = tvStateLeft;
        this.tvStateRight = tvStateRight;
    }

    /**
     * The concrete subclass stores the entity and schedules the four text views it drives to be
     * refreshed.
     */
    public abstract void setData(@Nullable ReportListEntity data);

    @Nullable
    public ReportListEntity getData() {
        return mData;
    }

    @NonNull
    public static ActivityStationingReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, the form to prefer over the deprecated overload
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationingReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the view is built against root's layout params but not added to
        // it.
        return (ActivityStationingReportDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stationing_report_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStationingReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStationingReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root element's layout_* attributes have no container to be resolved
        // against.
        return (ActivityStationingReportDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_stationing_report_detail, null, false, component);
    }

    public static ActivityStationingReportDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStationingReportDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_stationing_report_detail, or the cast cannot hold.
        return (ActivityStationingReportDetailBinding)bind(component, view, R.layout.activity_stationing_report_detail);
    }
}

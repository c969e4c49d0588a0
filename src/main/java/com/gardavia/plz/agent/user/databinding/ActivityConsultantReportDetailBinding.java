/*
 * Declares the view fields and the bindable ReportListEntity for the report detail layout, plus
 * static factories that inflate that layout or attach to an already inflated view. Each view field
 * is set once by the constructor from views a subclass has already located. setData is left to the
 * subclass, which copies the data into the views. The factories that take no component use the
 * default DataBindingComponent and pass it on to the overloads that accept one, which hand off to
 * ViewDataBinding.
 */
package com.gardavia.plz.agent.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.R;

public abstract class ActivityConsultantReportDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llRemarks;

    @NonNull
    public final android.widget.LinearLayout llState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvReportDetail;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefreshView;

    @NonNull
    public final com.zenletor.core.widget.TitleBar titleBar;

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
     * The local field count is passed through to ViewDataBinding unchanged. The views arrive
     * already located and cast, and they are assigned in parameter order.
     */
    protected ActivityConsultantReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llRemarks, android.widget.LinearLayout llState, androidx.recyclerview.widget.RecyclerView rvReportDetail, com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefreshView, com.zenletor.core.widget.TitleBar titleBar, TextView tvComments, TextView tvName, TextView tvPhone, TextView tvRemarks, TextView tvStateLeft, TextView tvStateRight) {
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
     * Returns the last object given to setData, or null before any call.
     */
    public com.gardavia.plz.agent.user.entity.report.ReportListEntity getData() {
        return mData;
    }

    /**
     * The subclass in this package stores the argument in mData, marks it dirty and requests a
     * rebind. Null is accepted and leads to null text in the bound views.
     */
    public abstract void setData(@Nullable com.gardavia.plz.agent.user.entity.report.ReportListEntity Data);

    @Bindable
    protected com.gardavia.plz.agent.user.entity.report.ReportListEntity mData;

    @NonNull
    public static ActivityConsultantReportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, the root only supplies layout
        // parameters and the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConsultantReportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_consultant_report_detail and returns the
        // binding attached to that view, typed as this class.
        return androidx.databinding.ViewDataBinding.<ActivityConsultantReportDetailBinding>inflateInternal(inflater, R.layout.activity_consultant_report_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConsultantReportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached, so the caller must add the root
        // view to a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConsultantReportDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityConsultantReportDetailBinding>inflateInternal(inflater, R.layout.activity_consultant_report_detail, null, false, component);
    }
    /**
     * Binds to a view already inflated from this layout, using the default component.
     */
    public static ActivityConsultantReportDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConsultantReportDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the binder which binding to build for the view; the result is then
        // cast to this type.
        return (ActivityConsultantReportDetailBinding)bind(component, view, R.layout.activity_consultant_report_detail);
    }
}

/*
 * Declares the view fields and the bindable CoorCapitalDetailResponse for the capital detail
 * layout, plus static factories that inflate that layout or attach to an existing view. The
 * constructor stores views that a subclass has already located and cast. Writing the data into the
 * views is left to the subclass through setData. The factories that take no component use the
 * default DataBindingComponent and delegate to the overloads that accept one.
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

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse;
import com.gardavia.plz.agent.user.R;

public abstract class ActivityCoorManageCapitalDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final RecyclerView mStatusRecyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvBudget;

    @NonNull
    public final TextView tvCorpRequire;

    @NonNull
    public final TextView tvCountyFirst;

    @NonNull
    public final TextView tvIssueTime;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvTitle;

    /**
     * The thirteen views are assigned in parameter order, which is not the order of their slots in
     * the subclass's bindings array.
     */
    protected ActivityCoorManageCapitalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivCall, ImageView ivChat, RecyclerView mStatusRecyclerView, TitleBar titleBar, TextView tvAge, TextView tvBudget, TextView tvCorpRequire, TextView tvCountyFirst, TextView tvIssueTime, TextView tvName, TextView tvSex, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCall = ivCall;
        this.ivChat = ivChat;
        this.mStatusRecyclerView = mStatusRecyclerView;
        this.titleBar = titleBar;
        this.tvAge = tvAge;
        this.tvBudget = tvBudget;
        this.tvCorpRequire = tvCorpRequire;
        this.tvCountyFirst = tvCountyFirst;
        this.tvIssueTime = tvIssueTime;
        this.tvName = tvName;
        this.tvSex = tvSex;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns whatever setData last stored, or null if it was never called.
     */
    public CoorCapitalDetailResponse getData() {
        return mData;
    }

    /**
     * The subclass in this package stores the argument, flags it dirty and requests a rebind. A
     * null argument clears the six bound texts to null.
     */
    public abstract void setData(@Nullable CoorCapitalDetailResponse Data);

    @Bindable
    protected CoorCapitalDetailResponse mData;

    @NonNull
    public static ActivityCoorManageCapitalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the caller attaches
        // the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCoorManageCapitalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_coor_manage_capital_detail through inflateInternal and
        // returns the binding attached to the new view.
        return ViewDataBinding.<ActivityCoorManageCapitalDetailBinding>inflateInternal(inflater, R.layout.activity_coor_manage_capital_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCoorManageCapitalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the returned root view must be added to a
        // hierarchy by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCoorManageCapitalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCoorManageCapitalDetailBinding>inflateInternal(inflater, R.layout.activity_coor_manage_capital_detail, null, false, component);
    }

    public static ActivityCoorManageCapitalDetailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCoorManageCapitalDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the binder choose the binding for this layout; the result is
        // cast to this type.
        return (ActivityCoorManageCapitalDetailBinding)bind(component, view, R.layout.activity_coor_manage_capital_detail);
    }
}

/*
 * Provides the typed view holder for the activity_group_manage_group_user_personal layout. It has
 * 23 final view fields and a bindable GroupUserDetailEntity in mData. The views include a circular
 * avatar image, a date icon, an MPAndroidChart LineChart, a linear layout, a recycler list, a
 * title bar, sixteen plain text views and three SuperTextView selectors. Construction stores each
 * view argument in the field of the same name. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads in
 * ViewDataBinding.bind. The data object is the only part that changes afterward; it is replaced
 * through the abstract setData and read back with getData.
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
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.user.R;
import com.gardavia.plz.agent.user.entity.group.GroupUserDetailEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityGroupManageGroupUserPersonalBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivDate;

  /**
   * An MPAndroidChart line chart; the binding only holds the reference, and entries and styling
   * are applied by whatever code owns the binding.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llTimeIndex;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChatNums;

  @NonNull
  public final TextView tvClickNums;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvConsumeNums;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvLastLoginTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPublishNum;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShowNums;

  @NonNull
  public final TextView tvSpaceNums;

  @NonNull
  public final TextView tvTimeIndex;

  /**
   * tvToday, tvWeek and tvYesterday are declared as SuperTextView instead of TextView, so code
   * holding the binding can use that widget's own API on them directly.
   */
  @NonNull
  public final SuperTextView tvToday;

  @NonNull
  public final SuperTextView tvWeek;

  @NonNull
  public final SuperTextView tvYesterday;

  /**
   * Starts as null. getData returns whatever setData stored last, including null.
   */
  @Bindable
  protected GroupUserDetailEntity mData;

  protected ActivityGroupManageGroupUserPersonalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivAvatar, ImageView ivDate, LineChart lineChart,
      LinearLayout llTimeIndex, RecyclerView rvLabel, TitleBar titleBar, TextView tvChatNums,
      TextView tvClickNums, TextView tvCompany, TextView tvCompanyName, TextView tvConsumeNums,
      TextView tvDepartment, TextView tvLastLoginTime, TextView tvName, TextView tvPosition,
      TextView tvPublishNum, TextView tvShop, TextView tvShowNums, TextView tvSpaceNums,
      TextView tvTimeIndex, SuperTextView tvToday, SuperTextView tvWeek, SuperTextView tvYesterday) {
    // Each argument is stored with no check, so the arguments must follow the parameter order
    // exactly; for example, swapping tvCompany and tvCompanyName at the call site would silently
    // point each field at the other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivDate = ivDate;
    this.lineChart = lineChart;
    this.llTimeIndex = llTimeIndex;
    this.rvLabel = rvLabel;
    this.titleBar = titleBar;
    this.tvChatNums = tvChatNums;
    this.tvClickNums = tvClickNums;
    this.tvCompany = tvCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvConsumeNums = tvConsumeNums;
    this.tvDepartment = tvDepartment;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvPublishNum = tvPublishNum;
    this.tvShop = tvShop;
    this.tvShowNums = tvShowNums;
    this.tvSpaceNums = tvSpaceNums;
    this.tvTimeIndex = tvTimeIndex;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.tvYesterday = tvYesterday;
  }

  /**
   * Abstract, so the concrete binding can record the change and schedule a refresh of its bound
   * views when the entity is stored.
   */
  public abstract void setData(@Nullable GroupUserDetailEntity data);

  @Nullable
  public GroupUserDetailEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityGroupManageGroupUserPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManageGroupUserPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by id; root and attachToRoot have their LayoutInflater meaning, so true
    // adds the new view to root.
    return ViewDataBinding.<ActivityGroupManageGroupUserPersonalBinding>inflateInternal(inflater, R.layout.activity_group_manage_group_user_personal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupManageGroupUserPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form, inflating with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManageGroupUserPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned detached and
    // without parent layout params.
    return ViewDataBinding.<ActivityGroupManageGroupUserPersonalBinding>inflateInternal(inflater, R.layout.activity_group_manage_group_user_personal, null, false, component);
  }

  public static ActivityGroupManageGroupUserPersonalBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManageGroupUserPersonalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from activity_group_manage_group_user_personal;
    // ViewDataBinding.bind resolves the binding for that layout id.
    return (ActivityGroupManageGroupUserPersonalBinding)bind(component, view, R.layout.activity_group_manage_group_user_personal);
  }
}

/*
 * Holds typed references to the views of the fragment_tab_home layout and two bindable data
 * objects, homeOtherData and homeData, whose setters are left to the generated implementation.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_tab_home; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The implementation's constructor passes the views
 * positionally, so the constructor's parameter order and the field assignments must stay aligned
 * with the casts made there. Each getter returns the last value stored by the matching setter, and
 * a getter call does not trigger a rebind.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.home.HomeDataEntity;
import com.gardavia.plz.agent.entity.home.HomeOtherDataEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView budgetTextView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvPort;

  @NonNull
  public final ImageView ivScan;

  /**
   * No binding expression writes to this list; it is only a handle that callers fill with their
   * own adapter.
   */
  @NonNull
  public final RecyclerView labelRecyclerView;

  /**
   * executeBindings never touches the chart; any data it shows has to be set by the code that
   * holds this binding.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llBranchCompanyView;

  @NonNull
  public final LinearLayout llBudgetView;

  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final LinearLayout llCompanyMember;

  @NonNull
  public final LinearLayout llCost;

  @NonNull
  public final LinearLayout llDeptView;

  @NonNull
  public final LinearLayout llDueNumView;

  @NonNull
  public final LinearLayout llHouseTotal;

  @NonNull
  public final LinearLayout llPayView;

  @NonNull
  public final LinearLayout llPlatformType;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llPromotionStatus;

  @NonNull
  public final LinearLayout llTimeIndex;

  @NonNull
  public final LinearLayout llTipOff;

  @NonNull
  public final LinearLayout llUsingNumView;

  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbOffice;

  @NonNull
  public final RadioButton rbSelf;

  @NonNull
  public final RadioButton rbShop;

  /**
   * Neither radio group is bound to data; checked-state handling belongs to whoever holds the
   * binding.
   */
  @NonNull
  public final RadioGroup rgChangeData;

  @NonNull
  public final RadioGroup rgInfoType;

  @NonNull
  public final RelativeLayout rlHomeBar;

  /**
   * Only a reference to the refresh container; refresh listeners and the end of a refresh are
   * handled outside this binding.
   */
  @NonNull
  public final SmartRefreshLayout srlRefreshView;

  /**
   * tvBalance, tvName and tvTriangle are found by id and get no text from executeBindings.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBranchCompany;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvClickTitle;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostTitle;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvExpiredIn7Days;

  @NonNull
  public final TextView tvGroupUserTotal;

  @NonNull
  public final TextView tvIssuePopular;

  @NonNull
  public final TextView tvIssueTodayTotal;

  @NonNull
  public final TextView tvIssueTotal;

  @NonNull
  public final TextView tvIssueViolate;

  @NonNull
  public final TextView tvLoginTotal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlatformType;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvThisWeekLoginTotal;

  @NonNull
  public final TextView tvTimCount;

  @NonNull
  public final TextView tvTimeIndex;

  @NonNull
  public final TextView tvTriangle;

  @NonNull
  public final TextView tvVipTotal;

  /**
   * Source for twelve text views in the implementation; it is written only through
   * setHomeOtherData so the matching dirty bit is set.
   */
  @Bindable
  protected HomeOtherDataEntity mHomeOtherData;

  /**
   * Source for the click, cost and promotion texts; it must be changed through setHomeData,
   * because assigning the field directly marks nothing dirty and the views stay stale.
   */
  @Bindable
  protected HomeDataEntity mHomeData;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the implementation
   * passes 0, and each view argument is stored once in a final field.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView budgetTextView, CardView cardView, CardView cvPort, ImageView ivScan,
      RecyclerView labelRecyclerView, LineChart lineChart, LinearLayout llBranchCompanyView,
      LinearLayout llBudgetView, LinearLayout llClick, LinearLayout llCompanyMember,
      LinearLayout llCost, LinearLayout llDeptView, LinearLayout llDueNumView,
      LinearLayout llHouseTotal, LinearLayout llPayView, LinearLayout llPlatformType,
      LinearLayout llPromotion, LinearLayout llPromotionStatus, LinearLayout llTimeIndex,
      LinearLayout llTipOff, LinearLayout llUsingNumView, RadioButton rbCompany, RadioButton rbOffice,
      RadioButton rbSelf, RadioButton rbShop, RadioGroup rgChangeData, RadioGroup rgInfoType,
      RelativeLayout rlHomeBar, SmartRefreshLayout srlRefreshView, TextView tvBalance,
      TextView tvBranchCompany, TextView tvClick, TextView tvClickTitle, TextView tvCost,
      TextView tvCostTitle, TextView tvDept, TextView tvExpiredIn7Days, TextView tvGroupUserTotal,
      TextView tvIssuePopular, TextView tvIssueTodayTotal, TextView tvIssueTotal,
      TextView tvIssueViolate, TextView tvLoginTotal, TextView tvName, TextView tvPlatformType,
      TextView tvPromotion, TextView tvPromotionTitle, TextView tvThisWeekLoginTotal,
      TextView tvTimCount, TextView tvTimeIndex, TextView tvTriangle, TextView tvVipTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budgetTextView = budgetTextView;
    this.cardView = cardView;
    this.cvPort = cvPort;
    this.ivScan = ivScan;
    this.labelRecyclerView = labelRecyclerView;
    this.lineChart = lineChart;
    this.llBranchCompanyView = llBranchCompanyView;
    this.llBudgetView = llBudgetView;
    this.llClick = llClick;
    this.llCompanyMember = llCompanyMember;
    this.llCost = llCost;
    this.llDeptView = llDeptView;
    this.llDueNumView = llDueNumView;
    this.llHouseTotal = llHouseTotal;
    this.llPayView = llPayView;
    this.llPlatformType = llPlatformType;
    this.llPromotion = llPromotion;
    this.llPromotionStatus = llPromotionStatus;
    this.llTimeIndex = llTimeIndex;
    this.llTipOff = llTipOff;
    this.llUsingNumView = llUsingNumView;
    this.rbCompany = rbCompany;
    this.rbOffice = rbOffice;
    this.rbSelf = rbSelf;
    this.rbShop = rbShop;
    this.rgChangeData = rgChangeData;
    this.rgInfoType = rgInfoType;
    this.rlHomeBar = rlHomeBar;
    this.srlRefreshView = srlRefreshView;
    this.tvBalance = tvBalance;
    this.tvBranchCompany = tvBranchCompany;
    this.tvClick = tvClick;
    this.tvClickTitle = tvClickTitle;
    this.tvCost = tvCost;
    this.tvCostTitle = tvCostTitle;
    this.tvDept = tvDept;
    this.tvExpiredIn7Days = tvExpiredIn7Days;
    this.tvGroupUserTotal = tvGroupUserTotal;
    this.tvIssuePopular = tvIssuePopular;
    this.tvIssueTodayTotal = tvIssueTodayTotal;
    this.tvIssueTotal = tvIssueTotal;
    this.tvIssueViolate = tvIssueViolate;
    this.tvLoginTotal = tvLoginTotal;
    this.tvName = tvName;
    this.tvPlatformType = tvPlatformType;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvThisWeekLoginTotal = tvThisWeekLoginTotal;
    this.tvTimCount = tvTimCount;
    this.tvTimeIndex = tvTimeIndex;
    this.tvTriangle = tvTriangle;
    this.tvVipTotal = tvVipTotal;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1, notifies property id 3 and requests a
   * rebind.
   */
  public abstract void setHomeOtherData(@Nullable HomeOtherDataEntity homeOtherData);

  @Nullable
  public HomeOtherDataEntity getHomeOtherData() {
    return mHomeOtherData;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x2, notifies property id 2 and requests a
   * rebind.
   */
  public abstract void setHomeData(@Nullable HomeDataEntity homeData);

  @Nullable
  public HomeDataEntity getHomeData() {
    return mHomeData;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * 
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * 
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tab_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater rules.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * 
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tab_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout attributes are not resolved against any
    // container until the caller adds the view.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
  }

  public static FragmentTabHomeBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example by a fragment, this wraps it
    // without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * 
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding was made for fragment_tab_home, which the layout id
    // passed here asks for.
    return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
  }
}

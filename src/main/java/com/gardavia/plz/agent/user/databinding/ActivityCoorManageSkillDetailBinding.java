/*
 * Provides the typed view holder for the activity_coor_manage_skill_detail layout. It holds a
 * banner, one recycler list, a title bar and five text views, with a bindable
 * CoorSkillDetailResponse in mData. The inflate overloads obtain a binding component and end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads attach to a view that is
 * already inflated, through ViewDataBinding.bind. View references are final and set once in the
 * constructor, while the response can be replaced at any time through setData, which
 * ActivityCoorManageSkillDetailBindingImpl implements.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse;
import com.gardavia.plz.agent.user.R;
import com.youth.banner.Banner;

public abstract class ActivityCoorManageSkillDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerSkill;

  @NonNull
  public final RecyclerView mStatusRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvDivideInto;

  @NonNull
  public final TextView tvIssueTime;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setData stores a response; getData returns whatever was stored last, including
   * null.
   */
  @Bindable
  protected CoorSkillDetailResponse mData;

  protected ActivityCoorManageSkillDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerSkill, RecyclerView mStatusRecyclerView,
      TitleBar titleBar, TextView tvCapital, TextView tvDivideInto, TextView tvIssueTime,
      TextView tvSkill, TextView tvTitle) {
    // ActivityCoorManageSkillDetailBindingImpl passes a local field count of 0, so no observable
    // fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerSkill = bannerSkill;
    this.mStatusRecyclerView = mStatusRecyclerView;
    this.titleBar = titleBar;
    this.tvCapital = tvCapital;
    this.tvDivideInto = tvDivideInto;
    this.tvIssueTime = tvIssueTime;
    this.tvSkill = tvSkill;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the implementation can mark its dirty flag and schedule a rebind in the same
   * call that stores the value.
   */
  public abstract void setData(@Nullable CoorSkillDetailResponse data);

  @Nullable
  public CoorSkillDetailResponse getData() {
    return mData;
  }

  @NonNull
  public static ActivityCoorManageSkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component before delegating to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoorManageSkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by id and returns its binding; when attachToRoot is true the new view
    // is added to root.
    return ViewDataBinding.<ActivityCoorManageSkillDetailBinding>inflateInternal(inflater, R.layout.activity_coor_manage_skill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoorManageSkillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoorManageSkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityCoorManageSkillDetailBinding>inflateInternal(inflater, R.layout.activity_coor_manage_skill_detail, null, false, component);
  }

  public static ActivityCoorManageSkillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoorManageSkillDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists; the cast expects the view to come from
    // activity_coor_manage_skill_detail.
    return (ActivityCoorManageSkillDetailBinding)bind(component, view, R.layout.activity_coor_manage_skill_detail);
  }
}

/*
 * Typed access to the notice detail layout, made up of a title bar and three text views, plus a
 * bindable NoticeListResponse. A subclass passes the views to the protected constructor, which
 * stores them in public final fields. The static inflate overloads create the
 * fragment_notice_detail layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an existing view through ViewDataBinding.bind; the forms without a component use
 * DataBindingUtil's default one. setData is abstract and getData returns the stored value.
 */
package com.gardavia.plz.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletor.core.widget.TitleBar;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.entity.msg.NoticeListResponse;

public abstract class FragmentNoticeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until the subclass's setData stores a response; getData returns it as stored.
   */
  @Bindable
  protected NoticeListResponse mData;

  /**
   * The four views are assigned in field order, so a subclass must pass the title bar first and
   * then the date, description and title text views.
   */
  protected FragmentNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvCreateDate, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCreateDate = tvCreateDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable NoticeListResponse data);

  @Nullable
  public NoticeListResponse getData() {
    return mData;
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, as a fragment's onCreateView
    // usually needs.
    return ViewDataBinding.<FragmentNoticeDetailBinding>inflateInternal(inflater, R.layout.fragment_notice_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The new view has no parent and no layout parameters from one.
    return ViewDataBinding.<FragmentNoticeDetailBinding>inflateInternal(inflater, R.layout.fragment_notice_detail, null, false, component);
  }

  public static FragmentNoticeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_notice_detail.
    return (FragmentNoticeDetailBinding)bind(component, view, R.layout.fragment_notice_detail);
  }
}

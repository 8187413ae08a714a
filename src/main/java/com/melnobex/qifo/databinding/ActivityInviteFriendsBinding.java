/*
 * Gives screen code direct references to four views of the activity_invite_friends layout: a
 * LinearLayout, a WrapRecyclerView, a SmartRefreshLayout and a TitleBar. The static inflate
 * methods inflate the layout through the data binding runtime with no parent and without attaching
 * it, so the caller adds getRoot().
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.lanberia.common.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;

public abstract class ActivityInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final WrapRecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only stores the views handed in by the concrete binding, in the parameter order llEmpty, rcv,
   * refreshLayout, titleBar.
   */
  public ActivityInviteFriendsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, WrapRecyclerView rcv,
      SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_invite_friends, null, false, component);
  }
}

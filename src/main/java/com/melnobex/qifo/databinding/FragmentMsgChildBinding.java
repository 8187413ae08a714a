/*
 * Holds typed references to the views of fragment_msg_child: a DirectionLayoutWrapper root, a
 * SmartRefreshLayout around a WrapRecyclerView, and an empty-state LinearLayout with its TextView.
 * Instances come from the inflate overloads, which leave inflation and the choice of subclass to
 * the data binding runtime.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.common.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.DirectionLayoutWrapper;

public abstract class FragmentMsgChildBinding extends ViewDataBinding {

  @NonNull
  public final DirectionLayoutWrapper layoutWrapper;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final WrapRecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The root layoutWrapper is passed in with the child views, so this binding needs no separate
   * root field.
   */
  public FragmentMsgChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectionLayoutWrapper layoutWrapper, LinearLayout llEmpty, WrapRecyclerView rcv,
      SmartRefreshLayout refreshLayout, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutWrapper = layoutWrapper;
    this.llEmpty = llEmpty;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentMsgChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated tree
    // is added to the parent.
    return ViewDataBinding.<FragmentMsgChildBinding>inflateInternal(inflater, R.layout.fragment_msg_child, root, attachToRoot, component);
  }
}

/*
 * Declares typed view handles for the role search layout: a search field, a back button, an
 * empty-state container, a refresh layout wrapping a RecyclerView, and a status bar view. The
 * constructor stores each given view unchanged, and the subclass chooses the inflated view for
 * each parameter, so their orders must match. The static inflate methods build the concrete
 * binding from the layout resource.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.StatusBarView;
import com.lanberia.common.view.ClearEditText;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;

public abstract class ActivityRoleSearchBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  public ActivityRoleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearch, ImageView ivBack, LinearLayout llEmpty,
      ShapeLinearLayout llSearch, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      StatusBarView statusBar) {
    // Forwards the local field count, which the subclass sets to 0 because nothing observable is
    // bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
  }

  @NonNull
  public static ActivityRoleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRoleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned root is detached and its layout_
    // attributes are not turned into layout params until it is added somewhere.
    return ViewDataBinding.<ActivityRoleSearchBinding>inflateInternal(inflater, R.layout.activity_role_search, null, false, component);
  }
}

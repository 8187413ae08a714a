/*
 * Exposes the four views of the fragment_library_img layout as final fields: the root
 * DirectionLayoutWrapper, a SmartRefreshLayout, a WrapRecyclerView and an empty-state
 * NestedScrollView. The static inflate methods inflate the layout. The implementation subclass
 * then fills the constructor from the views that mapBindings finds.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.common.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.DirectionLayoutWrapper;

public abstract class FragmentLibraryImgBinding extends ViewDataBinding {
  public final DirectionLayoutWrapper directionLayoutWrapper;

  public final NestedScrollView emptyScroll;

  public final WrapRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass the views in field-name order, not slot order. For example, refreshLayout is
   * last here but sits in slot 1.
   */
  public FragmentLibraryImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectionLayoutWrapper directionLayoutWrapper, NestedScrollView emptyScroll,
      WrapRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionLayoutWrapper = directionLayoutWrapper;
    this.emptyScroll = emptyScroll;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentLibraryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLibraryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_library_img. When attachToRoot is false, the caller must attach
    // the returned root.
    return ViewDataBinding.<FragmentLibraryImgBinding>inflateInternal(inflater, R.layout.fragment_library_img, root, attachToRoot, component);
  }
}

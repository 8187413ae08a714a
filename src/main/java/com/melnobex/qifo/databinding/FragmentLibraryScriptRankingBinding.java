/*
 * Holds final references to the views of the fragment_library_script_ranking layout: the root
 * DirectionLayoutWrapper, a refresh layout, a FrameLayout, a WrapRecyclerView and an empty-state
 * ShapeLinearLayout. Callers use the static inflate methods. The implementation subclass then
 * supplies each view to the constructor after locating it with mapBindings.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.common.layout.WrapRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.DirectionLayoutWrapper;

public abstract class FragmentLibraryScriptRankingBinding extends ViewDataBinding {
  public final DirectionLayoutWrapper directionLayoutWrapper;

  public final FrameLayout flMain;

  public final ShapeLinearLayout llEmpty;

  public final WrapRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayoutRanking;

  /**
   * Only subclasses call this. The views arrive in field-name order, so refreshLayoutRanking is
   * last although it sits in slot 1.
   */
  public FragmentLibraryScriptRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DirectionLayoutWrapper directionLayoutWrapper, FrameLayout flMain,
      ShapeLinearLayout llEmpty, WrapRecyclerView recyclerView,
      SmartRefreshLayout refreshLayoutRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionLayoutWrapper = directionLayoutWrapper;
    this.flMain = flMain;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayoutRanking = refreshLayoutRanking;
  }

  @NonNull
  public static FragmentLibraryScriptRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the process-wide default binding component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLibraryScriptRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_library_script_ranking. With attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentLibraryScriptRankingBinding>inflateInternal(inflater, R.layout.fragment_library_script_ranking, root, attachToRoot, component);
  }
}

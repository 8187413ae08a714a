/*
 * Holds typed references to the eight views of the fragment_msg layout that carry ids: the status
 * bar, the tab strip with its two image tabs and two underline views, the VIP entry image and the
 * ViewPager2. Callers reach these views through the fields instead of looking them up. An instance
 * comes from either inflate overload, and the data binding runtime picks the concrete subclass
 * that fills the fields from the layout resource.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanberia.base.StatusBarView;
import com.melnobex.qifo.R;

public abstract class FragmentMsgBinding extends ViewDataBinding {

  @NonNull
  public final View indicatorFollow;

  @NonNull
  public final View indicatorMsg;

  @NonNull
  public final ImageView ivTabFollow;

  @NonNull
  public final ImageView ivTabMsg;

  @NonNull
  public final ImageView ivVipEntry;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each view is set once here and every field is final, so a binding instance always points at
   * the same inflated view tree.
   */
  public FragmentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicatorFollow, View indicatorMsg, ImageView ivTabFollow, ImageView ivTabMsg,
      ImageView ivVipEntry, LinearLayout llTabContainer, StatusBarView statusBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorFollow = indicatorFollow;
    this.indicatorMsg = indicatorMsg;
    this.ivTabFollow = ivTabFollow;
    this.ivTabMsg = ivTabMsg;
    this.ivVipEntry = ivVipEntry;
    this.llTabContainer = llTabContainer;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered, and it is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, root, attachToRoot, component);
  }
}

/*
 * Gives typed, final references to the views of the fragment_library layout so fragment code can
 * reach them without looking them up by id. A caller goes through one of the static inflate
 * methods. inflateInternal inflates the layout and lets the data binding mapper build the matching
 * implementation subclass. That subclass finds each view in the tree and passes it into the
 * constructor, which stores it once. The layout pairs tabLayout with viewPager and
 * rankingTabLayout with rankingViewPager, and it also holds a refresh layout, an empty-state
 * scroll view and header images.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanberia.base.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.MySmartRefreshLayout;
import com.melnobex.qifo.widget.PillTabSwitchView;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class FragmentLibraryBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final TopCropImageView ivBanner;

  public final ImageView ivSearch;

  public final ImageView ivVipEntry;

  public final NestedScrollView llEmpty;

  public final PillTabSwitchView pillTabSwitch;

  public final TabLayout rankingTabLayout;

  public final ViewPager2 rankingViewPager;

  public final MySmartRefreshLayout refreshLayout;

  public final StatusBarView statusBar;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Only subclasses call this constructor. The view arguments come in field-name order, not in the
   * order of the layout's id slots, so a subclass must match each cast slot to its parameter
   * position. _localFieldCount tells the base class how many observable fields it must watch.
   */
  public FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TopCropImageView ivBanner, ImageView ivSearch,
      ImageView ivVipEntry, NestedScrollView llEmpty, PillTabSwitchView pillTabSwitch,
      TabLayout rankingTabLayout, ViewPager2 rankingViewPager, MySmartRefreshLayout refreshLayout,
      StatusBarView statusBar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivBanner = ivBanner;
    this.ivSearch = ivSearch;
    this.ivVipEntry = ivVipEntry;
    this.llEmpty = llEmpty;
    this.pillTabSwitch = pillTabSwitch;
    this.rankingTabLayout = rankingTabLayout;
    this.rankingViewPager = rankingViewPager;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which stays null unless the app has set one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_library. When attachToRoot is false, root only supplies layout
    // params and the caller must add the view itself, as a fragment's onCreateView normally does.
    return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, root, attachToRoot, component);
  }
}

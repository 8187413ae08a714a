/*
 * Holds the recommend tab's views: a BannerViewPager, a SmartRefreshLayout and a plain View held
 * as emptyView. The two inflate methods inflate R.layout.fragment_home_recommend and return the
 * concrete subclass, which finds these three views once and passes them to the constructor.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  // the empty page that HomeRecommendFragment shows when no role loads
  @NonNull
  public final View emptyView;

  /**
   * The parameters arrive in the order bannerView, refreshLayout, emptyView, and each is stored
   * once in a final field.
   */
  public FragmentHomeRecommendBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull BannerViewPager bannerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's current default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed recommend layout. A null root means the XML layout params of the top view
    // are not applied.
    return ViewDataBinding.<FragmentHomeRecommendBinding>inflateInternal(inflater, R.layout.fragment_home_recommend, root, attachToRoot, component);
  }
}

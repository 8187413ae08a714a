/*
 * Holds typed references to the views of the home screen layout: four tab image views, four
 * indicator views, the tab row LinearLayout, a VIP entry image, a background view, a StatusBarView
 * and a ViewPager2. Callers get an instance only through the two inflate methods. Both inflate
 * R.layout.fragment_home, and inflateInternal returns the concrete subclass, which finds each view
 * and passes it to the constructor. Every field is final and set once there, so a view reference
 * stays the same for the whole life of the binding.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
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

/**
 * 主页
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final View indicatorChat;

  @NonNull
  public final View indicatorRecommend;

  @NonNull
  public final View indicatorSimulator;

  @NonNull
  public final View indicatorTheater;

  @NonNull
  public final ImageView ivTabChat;

  @NonNull
  public final ImageView ivTabRecommend;

  @NonNull
  public final ImageView ivTabSimulator;

  @NonNull
  public final ImageView ivTabTheater;

  @NonNull
  public final ImageView ivVipEntry;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final View shapeRecommendBg;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives the views already found in the tree and in field order, so the caller must pass them
   * in exactly this sequence. _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed fields by it.
   */
  public FragmentHomeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull View indicatorChat, @NonNull View indicatorRecommend,
      @NonNull View indicatorSimulator, @NonNull View indicatorTheater,
      @NonNull ImageView ivTabChat, @NonNull ImageView ivTabRecommend,
      @NonNull ImageView ivTabSimulator, @NonNull ImageView ivTabTheater,
      @NonNull ImageView ivVipEntry, @NonNull LinearLayout llTabContainer,
      @NonNull View shapeRecommendBg, @NonNull StatusBarView statusBar,
      @NonNull ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorChat = indicatorChat;
    this.indicatorRecommend = indicatorRecommend;
    this.indicatorSimulator = indicatorSimulator;
    this.indicatorTheater = indicatorTheater;
    this.ivTabChat = ivTabChat;
    this.ivTabRecommend = ivTabRecommend;
    this.ivTabSimulator = ivTabSimulator;
    this.ivTabTheater = ivTabTheater;
    this.ivVipEntry = ivVipEntry;
    this.llTabContainer = llTabContainer;
    this.shapeRecommendBg = shapeRecommendBg;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  /**
   * Shortcut for callers without a component: it passes whatever DataBindingUtil currently holds
   * as its default component.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. With attachToRoot true the inflated view is added to root. With a
   * null root, LayoutInflater does not apply the XML layout params to the top view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
}

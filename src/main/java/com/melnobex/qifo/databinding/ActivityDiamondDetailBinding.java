/*
 * Gives typed, final access to the fourteen named views of the diamond detail layout, so callers
 * need no findViewById lookups. A caller gets an instance through either inflate method, which
 * inflates R.layout.activity_diamond_detail and returns the concrete subclass. The constructor
 * only stores the views that subclass hands it. The layout's root has no field here, so callers
 * reach it through getRoot().
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanberia.base.StatusBarView;
import com.lanberia.base.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.MySmartRefreshLayout;
import com.melnobex.qifo.widget.SingleSelectTabLayout;

public abstract class ActivityDiamondDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ShapeTextView btnPreferUse;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final ShapeConstraintLayout coinInfoBg;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final LinearLayout llLimitCoin;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SingleSelectTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCoinTotal;

  @NonNull
  public final TextView tvDiamondTitle;

  @NonNull
  public final TextView tvFreeCoin;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives each view already resolved by the subclass and keeps it. The base constructor gets
   * the component, the root and the count of observed local fields, which the subclass passes as
   * 0. Parameter order, not layout order, decides which view lands in which field.
   */
  public ActivityDiamondDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ShapeTextView btnPreferUse, ShapeConstraintLayout clContent,
      ShapeConstraintLayout coinInfoBg, ImageView ivDiamond, LinearLayout llLimitCoin,
      MySmartRefreshLayout refreshLayout, StatusBarView statusBar, SingleSelectTabLayout tabLayout,
      TitleBar titleBar, TextView tvCoinTotal, TextView tvDiamondTitle, TextView tvFreeCoin,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnPreferUse = btnPreferUse;
    this.clContent = clContent;
    this.coinInfoBg = coinInfoBg;
    this.ivDiamond = ivDiamond;
    this.llLimitCoin = llLimitCoin;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCoinTotal = tvCoinTotal;
    this.tvDiamondTitle = tvDiamondTitle;
    this.tvFreeCoin = tvFreeCoin;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDiamondDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDiamondDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must attach it.
    return ViewDataBinding.<ActivityDiamondDetailBinding>inflateInternal(inflater, R.layout.activity_diamond_detail, null, false, component);
  }
}

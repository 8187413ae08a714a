/*
 * Holds the theater tab's twelve views: a TouchDispatchLayout-rooted tree with an image, an
 * indicator, a refresh layout, a scroll view with a content column, a title, a flexbox, an
 * expandable intro text, two shape text buttons, an anchor view and a top spacer view. The two
 * inflate methods inflate R.layout.fragment_home_theater and return the concrete subclass, which
 * finds each view once and passes it in. Every field is final, so the references do not change
 * after construction.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.widget.BezierImageView;
import com.melnobex.qifo.widget.ExpandTabTextView;
import com.melnobex.qifo.widget.TheaterIndicatorView;

public abstract class FragmentHomeTheaterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnJson;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TheaterIndicatorView indicatorTheater;

  @NonNull
  public final BezierImageView ivTheater;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View toggleAnchor;

  @NonNull
  public final ExpandTabTextView tvIntro;

  @NonNull
  public final ShapeTextView tvTalk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Twelve views arrive in field order, starting with btnJson and ending with viewTop. Swapping
   * two arguments of the same type, such as the two ShapeTextViews or the two plain Views, would
   * compile but bind the wrong view.
   */
  public FragmentHomeTheaterBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ShapeTextView btnJson, @NonNull LinearLayout contentContainer,
      @NonNull FlexboxLayout flexboxLayout, @NonNull TheaterIndicatorView indicatorTheater,
      @NonNull BezierImageView ivTheater, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull View toggleAnchor,
      @NonNull ExpandTabTextView tvIntro, @NonNull ShapeTextView tvTalk, @NonNull TextView tvTitle,
      @NonNull View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJson = btnJson;
    this.contentContainer = contentContainer;
    this.flexboxLayout = flexboxLayout;
    this.indicatorTheater = indicatorTheater;
    this.ivTheater = ivTheater;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.toggleAnchor = toggleAnchor;
    this.tvIntro = tvIntro;
    this.tvTalk = tvTalk;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @NonNull
  public static FragmentHomeTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed theater layout id. With attachToRoot true, the new view is added to root.
    return ViewDataBinding.<FragmentHomeTheaterBinding>inflateInternal(inflater, R.layout.fragment_home_theater, root, attachToRoot, component);
  }
}

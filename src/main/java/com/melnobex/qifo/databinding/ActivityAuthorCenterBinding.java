/*
 * Holds typed references to the views of the activity_author_center layout in ten public final
 * fields. These include an app bar, a nested scroll view, a recycler view and two TopCropImageView
 * fields. The constructor assigns every field once. The static inflate methods use
 * ViewDataBinding.inflateInternal to get an instance for a freshly inflated, unattached copy of
 * the layout.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ActivityAuthorCenterBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final TopCropImageView headImage;

  public final TopCropImageView topHeadImage;

  public final LinearLayout topAuthorInfoLayout;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final TitleBar titleBar;

  public final TextView authorIdText;

  public final TextView authorNickText;

  public final TextView topAuthorNickText;

  /**
   * Runs the ViewDataBinding setup first, then copies the ten view arguments into the fields
   * unchanged.
   */
  public ActivityAuthorCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TopCropImageView headImage, TopCropImageView topHeadImage,
      LinearLayout topAuthorInfoLayout, RecyclerView recyclerView, NestedScrollView scrollView,
      TitleBar titleBar, TextView authorIdText, TextView authorNickText,
      TextView topAuthorNickText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.headImage = headImage;
    this.topHeadImage = topHeadImage;
    this.topAuthorInfoLayout = topAuthorInfoLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.authorIdText = authorIdText;
    this.authorNickText = authorNickText;
    this.topAuthorNickText = topAuthorNickText;
  }

  /**
   * Delegates using DataBindingUtil's default binding component.
   */
  public static ActivityAuthorCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAuthorCenterBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToParent false, the returned binding's root stays detached
    // until the caller adds it to a window or parent.
    return ViewDataBinding.<ActivityAuthorCenterBinding>inflateInternal(inflater, R.layout.activity_author_center, null, false, bindingComponent);
  }
}

/*
 * Exposes the feedback layout's views as typed final fields: a title bar, a scroll container, two
 * text inputs, three image frames each holding a background and a delete image, an add-image
 * frame, two guidelines, a RecyclerView and several labels. Either inflate method inflates
 * R.layout.activity_feed_back and returns the concrete subclass. That subclass resolves the views
 * and hands them to this constructor to store. Unlike the diamond binding, the root
 * ConstraintLayout is itself a field, rootLayout.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.TitleBar;
import com.lanberia.common.view.ClearEditText;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout clAddImg;

  @NonNull
  public final EditText etIme;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final Guideline glDiv1;

  @NonNull
  public final Guideline glDiv2;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivDelete1;

  @NonNull
  public final ImageView ivDelete2;

  @NonNull
  public final ImageView ivDelete3;

  /**
   * Holds the layout's root view, the same view getRoot() returns, because the subclass fills it
   * from slot 0.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeFrameLayout rlImg1;

  @NonNull
  public final ShapeFrameLayout rlImg2;

  @NonNull
  public final ShapeFrameLayout rlImg3;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvImageTitle;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final TextView tvNum;

  /**
   * Stores the views in parameter order, and the subclass must pass them in exactly this order.
   * Several share a type, such as the three ShapeFrameLayout frames and six ImageViews, so a swap
   * would compile and quietly bind the wrong view.
   */
  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout clAddImg, EditText etIme, ClearEditText etPhone, Guideline glDiv1,
      Guideline glDiv2, ImageView ivBg1, ImageView ivBg2, ImageView ivBg3, ImageView ivDelete1,
      ImageView ivDelete2, ImageView ivDelete3, ConstraintLayout rootLayout,
      NestedScrollView nestedScrollView, RecyclerView recyclerView, ShapeFrameLayout rlImg1,
      ShapeFrameLayout rlImg2, ShapeFrameLayout rlImg3, TitleBar titleBar, TextView tvAppDesc,
      TextView tvContactTitle, TextView tvFeedbackTitle, TextView tvImageTitle,
      ShapeTextView tvNext, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddImg = clAddImg;
    this.etIme = etIme;
    this.etPhone = etPhone;
    this.glDiv1 = glDiv1;
    this.glDiv2 = glDiv2;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivDelete1 = ivDelete1;
    this.ivDelete2 = ivDelete2;
    this.ivDelete3 = ivDelete3;
    this.rootLayout = rootLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImg3 = rlImg3;
    this.titleBar = titleBar;
    this.tvAppDesc = tvAppDesc;
    this.tvContactTitle = tvContactTitle;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvImageTitle = tvImageTitle;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToParent false, leaving the caller to add
    // the root to a window or container.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }
}

/*
 * Gives screen code direct references to nine views of the activity_intimacy layout, among them
 * two IntimacyLevelBadge views, a RecyclerView, a NestedScrollView and a TitleBar. The static
 * inflate methods inflate the layout through the data binding runtime. The runtime creates the
 * matching binding and passes the resolved views to the constructor, which stores each in a final
 * field. Inflation uses no parent and does not attach the root, so the caller places getRoot().
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.TitleBar;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.IntimacyLevelBadge;

public abstract class ActivityIntimacyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopSection;

  @NonNull
  public final ImageView ivBgBottom;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final IntimacyLevelBadge levelBadge;

  @NonNull
  public final IntimacyLevelBadge levelBadgeTop;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final NestedScrollView scv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewTitleBg;

  /**
   * Views arrive in alphabetical order of field name. levelBadge and levelBadgeTop share a type,
   * and ivBgBottom and ivBgTop share another, so swapping either pair would compile but bind the
   * wrong view.
   */
  public ActivityIntimacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopSection, ImageView ivBgBottom, ImageView ivBgTop,
      IntimacyLevelBadge levelBadge, IntimacyLevelBadge levelBadgeTop, RecyclerView rvTimeline,
      NestedScrollView scv, TitleBar titleBar, View viewTitleBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopSection = clTopSection;
    this.ivBgBottom = ivBgBottom;
    this.ivBgTop = ivBgTop;
    this.levelBadge = levelBadge;
    this.levelBadgeTop = levelBadgeTop;
    this.rvTimeline = rvTimeline;
    this.scv = scv;
    this.titleBar = titleBar;
    this.viewTitleBg = viewTitleBg;
  }

  @NonNull
  public static ActivityIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false leave the root detached and without a container's
    // layout params.
    return inflateInternal(inflater, R.layout.activity_intimacy, null, false, component);
  }
}

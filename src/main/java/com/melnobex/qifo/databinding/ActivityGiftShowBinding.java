/*
 * Gives typed references to the six views of the gift show layout, including a PAGImageView for
 * animation playback. Either inflate method inflates R.layout.activity_gift_show, and the concrete
 * subclass resolves the views and passes them to the constructor, which only stores them.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;

import org.libpag.PAGImageView;

public abstract class ActivityGiftShowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clMainBottom;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final FrameLayout ivGiftTip;

  @NonNull
  public final PAGImageView pagBg;

  @NonNull
  public final ShapeTextView tvTip;

  /**
   * rootLayout is the layout root, filled from slot 0. The other views follow this parameter
   * order, which the subclass must match.
   */
  public ActivityGiftShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout clMainBottom, ImageView ivGift,
      FrameLayout ivGiftTip, PAGImageView pagBg, ShapeTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.clMainBottom = clMainBottom;
    this.ivGift = ivGift;
    this.ivGiftTip = ivGiftTip;
    this.pagBg = pagBg;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false leave the returned root detached.
    return ViewDataBinding.<ActivityGiftShowBinding>inflateInternal(inflater, R.layout.activity_gift_show, null, false, component);
  }
}

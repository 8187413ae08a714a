/*
 * Gives the share screen typed access to its ten views through final fields instead of id lookups.
 * A concrete subclass passes the views in through the constructor. The static inflate methods
 * build the activity_share layout and return the binding that wraps it.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melnobex.qifo.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout posterLayout;

  @NonNull
  public final FrameLayout saveLayout;

  @NonNull
  public final ImageView copyShareQrImage;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ShapeLinearLayout infoCardLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView shareBindRewardText;

  @NonNull
  public final TextView shareQrText;

  /**
   * Each argument is stored in the field of the same name. Two FrameLayouts, three ImageViews and
   * three TextViews have matching types, so a swapped pair would compile but expose the wrong
   * view.
   */
  public ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout posterLayout, FrameLayout saveLayout, ImageView copyShareQrImage,
      ImageView mainImage, ImageView qrImage, ShapeLinearLayout infoCardLayout, TitleBar titleBar,
      TextView saveText, TextView shareBindRewardText, TextView shareQrText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterLayout = posterLayout;
    this.saveLayout = saveLayout;
    this.copyShareQrImage = copyShareQrImage;
    this.mainImage = mainImage;
    this.qrImage = qrImage;
    this.infoCardLayout = infoCardLayout;
    this.titleBar = titleBar;
    this.saveText = saveText;
    this.shareBindRewardText = shareBindRewardText;
    this.shareQrText = shareQrText;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component set through DataBindingUtil,
    // which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false. The caller must attach getRoot() itself,
    // for example by setting it as the activity's content view.
    return inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }
}

/*
 * Exposes the single PhotoView of the activity_image_detail layout. It inflates that layout
 * through the data binding runtime with no parent and without attaching it, so the caller adds
 * getRoot() itself.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnobex.qifo.R;

public abstract class ActivityImageDetailBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivPhotoView;

  public ActivityImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivPhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhotoView = ivPhotoView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.activity_image_detail, null, false, component);
  }
}

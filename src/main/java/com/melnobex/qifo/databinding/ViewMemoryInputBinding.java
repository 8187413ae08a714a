/*
 * Declares the memory input binding, keeping the root and nine child views as final fields, and
 * inflates view_memory_input into it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component pass
 * DataBindingUtil's default one, and the form without a parent inflates with a null parent and no
 * attachment. The constructor stores the views in a fixed parameter order that a subclass must
 * follow.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ViewMemoryInputBinding extends ViewDataBinding {
  /**
   * Unlike the other bindings here, where the subclass holds the root, this base type keeps the
   * root view as a field.
   */
  @NonNull
  public final ShapeConstraintLayout rootLayout;
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TopCropImageView firstTopCropImage;

  @NonNull
  public final TopCropImageView secondTopCropImage;

  @NonNull
  public final ShapeLinearLayout firstShapeLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ShapeLinearLayout secondShapeLayout;

  @NonNull
  public final TextView textView;

  /**
   * Parameters are not in field-name order: rootLayout comes first, then editText and the scroll
   * view, then the two TopCropImageViews. The two LinearLayout parameters share a type, so
   * swapping them would compile and run without error while pairing the wrong views.
   */
  public ViewMemoryInputBinding(Object _bindingComponent, View _root, int _localFieldCount,ShapeConstraintLayout rootLayout,
      AppCompatEditText editText, HorizontalScrollView horizontalScrollView,
      TopCropImageView firstTopCropImage, TopCropImageView secondTopCropImage,
      ShapeLinearLayout firstShapeLayout, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, ShapeLinearLayout secondShapeLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.horizontalScrollView = horizontalScrollView;
    this.firstTopCropImage = firstTopCropImage;
    this.secondTopCropImage = secondTopCropImage;
    this.firstShapeLayout = firstShapeLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.textView = textView;
  }

  @NonNull
  public static ViewMemoryInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached tree whose root gets no
    // layout params from a parent. The cast holds only if view_memory_input maps to this binding
    // class.
    return (ViewMemoryInputBinding)ViewDataBinding.<ViewMemoryInputBinding>inflateInternal(inflater, R.layout.view_memory_input, null, false, component);
  }

  @NonNull
  public static ViewMemoryInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMemoryInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMemoryInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. In both cases the result is cast
    // to this binding type.
    return (ViewMemoryInputBinding)ViewDataBinding.<ViewMemoryInputBinding>inflateInternal(inflater, R.layout.view_memory_input, root, attachToRoot, component);
  }
}

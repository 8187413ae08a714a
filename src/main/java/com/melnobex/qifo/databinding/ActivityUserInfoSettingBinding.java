/*
 * Exposes twenty-two views of the activity_user_info_setting layout as final typed fields. These
 * include check boxes, edit texts, images, shaped layouts, a title bar and text views. A subclass
 * passes each view in through the constructor. The static inflate methods build the layout and
 * return the binding. The fields are named by type and position rather than by layout id, so which
 * view each one holds is fixed only by the argument the subclass passes.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ActivityUserInfoSettingBinding extends ViewDataBinding {
  /**
   * The three CheckBox fields have the same type, so only the constructor argument order decides
   * which one each field holds.
   */
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  /**
   * AppCompatEditText.getText() returns an Editable that can be null, so a caller reading it
   * should check before calling methods on it.
   */
  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TopCropImageView topCropImage;

  @NonNull
  public final ShapeLinearLayout firstShapeLayout;

  @NonNull
  public final ShapeLinearLayout secondShapeLayout;

  @NonNull
  public final ShapeLinearLayout thirdShapeLayout;

  @NonNull
  public final ShapeLinearLayout fourthShapeLayout;

  /**
   * Typed as a plain LinearLayout, unlike the surrounding ShapeLinearLayout fields, so
   * shape-specific calls are not available on it.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShapeLinearLayout sixthShapeLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  /**
   * Every argument is assigned to the field of the same name. Many share a type: three CheckBoxes,
   * two AppCompatEditTexts, five ShapeLinearLayouts and seven TextViews. If two same-typed
   * arguments are swapped, the code still compiles but the fields point at the wrong views, so the
   * order must match the subclass.
   */
  public ActivityUserInfoSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox,
      AppCompatEditText firstEditText, AppCompatEditText secondEditText, ImageView imageView,
      TopCropImageView topCropImage, ShapeLinearLayout firstShapeLayout,
      ShapeLinearLayout secondShapeLayout, ShapeLinearLayout thirdShapeLayout,
      ShapeLinearLayout fourthShapeLayout, LinearLayout linearLayout,
      ShapeLinearLayout sixthShapeLayout, TitleBar titleBar, ShapeTextView shapeTextView,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView, TextView sixthTextView, TextView seventhTextView) {
    // The parent must be initialized with the component, root and observed-field count before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.imageView = imageView;
    this.topCropImage = topCropImage;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.thirdShapeLayout = thirdShapeLayout;
    this.fourthShapeLayout = fourthShapeLayout;
    this.linearLayout = linearLayout;
    this.sixthShapeLayout = sixthShapeLayout;
    this.titleBar = titleBar;
    this.shapeTextView = shapeTextView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the layout with no parent and without attaching it, so the caller must add the
    // returned root to a window or container.
    return inflateInternal(inflater, R.layout.activity_user_info_setting, null, false, component);
  }
}

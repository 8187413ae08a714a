/*
 * Holds direct references to the seventeen views of the activity_identity_setting layout, so
 * screen code can reach them without findViewById. The static inflate methods inflate that layout
 * through the data binding runtime. The runtime creates the matching binding object, resolves the
 * views and hands them to the constructor, which stores each one once in a final field. The layout
 * is inflated with no parent and is not attached to one, so the caller must place getRoot()
 * itself.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

/**
 * Abstract, so the layout's concrete binding supplies the constructor arguments. The views are
 * passed in alphabetical order of field name rather than layout order, and any subclass call must
 * match that order exactly.
 */
public abstract class ActivityIdentitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText etUserIntro;

  @NonNull
  public final ShapeEditText etUserName;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final TopCropImageView ivImg;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final ShapeLinearLayout sflBoySelected;

  @NonNull
  public final ShapeLinearLayout sflBoyUnselected;

  @NonNull
  public final ShapeLinearLayout sflGirlSelected;

  @NonNull
  public final ShapeLinearLayout sflGirlUnselected;

  @NonNull
  public final ShapeLinearLayout sflOtherSelected;

  @NonNull
  public final ShapeLinearLayout sflOtherUnselected;

  @NonNull
  public final ShapeView shapeBgSave;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSaveText;

  @NonNull
  public final TextView tvScriptName;

  @NonNull
  public final TextView tvUserIntroMaxLength;

  @NonNull
  public final TextView tvUserIntroNowLength;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks. Views are passed
   * by position, so swapping two same-typed arguments, such as any two of the six
   * ShapeLinearLayout ones, would still compile but bind the wrong view to a field.
   */
  public ActivityIdentitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeEditText etUserIntro, ShapeEditText etUserName, FrameLayout flSave,
      TopCropImageView ivImg, LinearLayout llRootView, ShapeLinearLayout sflBoySelected,
      ShapeLinearLayout sflBoyUnselected, ShapeLinearLayout sflGirlSelected,
      ShapeLinearLayout sflGirlUnselected, ShapeLinearLayout sflOtherSelected,
      ShapeLinearLayout sflOtherUnselected, ShapeView shapeBgSave, TitleBar titleBar,
      TextView tvSaveText, TextView tvScriptName, TextView tvUserIntroMaxLength,
      TextView tvUserIntroNowLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserIntro = etUserIntro;
    this.etUserName = etUserName;
    this.flSave = flSave;
    this.ivImg = ivImg;
    this.llRootView = llRootView;
    this.sflBoySelected = sflBoySelected;
    this.sflBoyUnselected = sflBoyUnselected;
    this.sflGirlSelected = sflGirlSelected;
    this.sflGirlUnselected = sflGirlUnselected;
    this.sflOtherSelected = sflOtherSelected;
    this.sflOtherUnselected = sflOtherUnselected;
    this.shapeBgSave = shapeBgSave;
    this.titleBar = titleBar;
    this.tvSaveText = tvSaveText;
    this.tvScriptName = tvScriptName;
    this.tvUserIntroMaxLength = tvUserIntroMaxLength;
    this.tvUserIntroNowLength = tvUserIntroNowLength;
  }

  @NonNull
  public static ActivityIdentitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component installed as default on DataBindingUtil, which can be null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdentitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false mean no layout params come from a container, and the
    // returned root stays detached until the caller adds it, for example with
    // setContentView(binding.getRoot()).
    return inflateInternal(inflater, R.layout.activity_identity_setting, null, false, component);
  }
}

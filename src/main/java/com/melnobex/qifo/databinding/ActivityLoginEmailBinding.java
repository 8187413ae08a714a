/*
 * Gives screen code direct references to sixteen views of the activity_login_email layout,
 * including two ClearEditText inputs, a CountdownView, a CheckBox, and several TextViews and
 * ShapeViews. The static inflate methods inflate the layout through the data binding runtime. The
 * runtime creates the matching binding and hands the resolved views to the constructor, which
 * stores each once in a final field. The layout is inflated with no parent and not attached, so
 * the caller must add getRoot().
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.lanberia.common.view.ClearEditText;
import com.lanberia.common.view.CountdownView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;

public abstract class ActivityLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeView bgEmail;

  @NonNull
  public final ShapeView bgEmailSms;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CountdownView cvRegisterCountdown;

  @NonNull
  public final ClearEditText etLoginCode;

  @NonNull
  public final ClearEditText etPhone;

  /**
   * Typed as CheckBox, so it carries a checked state that callers read and set.
   */
  @NonNull
  public final CheckBox ivAgreePrivacy;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGuestLogin;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSmsTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Six parameters share the TextView type, and two each share ClearEditText and ShapeView. The
   * order here must therefore match the subclass call exactly, because a swap still compiles but
   * crosses the views.
   */
  public ActivityLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeView bgEmail, ShapeView bgEmailSms, ConstraintLayout clRoot,
      CountdownView cvRegisterCountdown, ClearEditText etLoginCode, ClearEditText etPhone,
      CheckBox ivAgreePrivacy, LinearLayout llPrivacy, NestedScrollView nestedScrollView,
      TitleBar titleBar, TextView tvEmailTitle, TextView tvGuestLogin, TextView tvNext,
      TextView tvPrivacyPolicy, TextView tvSmsTitle, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgEmail = bgEmail;
    this.bgEmailSms = bgEmailSms;
    this.clRoot = clRoot;
    this.cvRegisterCountdown = cvRegisterCountdown;
    this.etLoginCode = etLoginCode;
    this.etPhone = etPhone;
    this.ivAgreePrivacy = ivAgreePrivacy;
    this.llPrivacy = llPrivacy;
    this.nestedScrollView = nestedScrollView;
    this.titleBar = titleBar;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGuestLogin = tvGuestLogin;
    this.tvNext = tvNext;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSmsTitle = tvSmsTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false: the root gets no layout params from a container and
    // stays detached.
    return inflateInternal(inflater, R.layout.activity_login_email, null, false, component);
  }
}

/*
 * Holds typed references to the views of the activity_about_us layout in eight public final
 * fields. The constructor fills these fields once, and they are never reassigned. Callers get an
 * instance through inflate, which forwards to ViewDataBinding.inflateInternal. The subclass in
 * this package builds the view array and calls the constructor.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.hjq.shape.view.ShapeView;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  public final AppCompatImageView logoImage;

  public final RelativeLayout privacyPolicyLayout;

  public final RelativeLayout userAgreementLayout;

  public final TitleBar titleBar;

  public final AppCompatTextView appNameText;

  public final AppCompatTextView appVersionText;

  public final ShapeView viewBg;

  public final View viewSplit;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding first, then stores each
   * view argument as given, with no null checks.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoImage, RelativeLayout privacyPolicyLayout,
      RelativeLayout userAgreementLayout, TitleBar titleBar, AppCompatTextView appNameText,
      AppCompatTextView appVersionText, ShapeView viewBg, View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.titleBar = titleBar;
    this.appNameText = appNameText;
    this.appVersionText = appVersionText;
    this.viewBg = viewBg;
    this.viewSplit = viewSplit;
  }

  /**
   * Falls back to the default component held by DataBindingUtil.
   */
  public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutUsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToParent false returns a detached root, which the caller must
    // attach itself.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, bindingComponent);
  }
}

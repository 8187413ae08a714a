/*
 * Holds typed references to the six views of the activity_cancellation layout, among them a
 * CheckBox and a ShapeTextView, in public final fields set once by the constructor. Instances come
 * from the static inflate methods, which use ViewDataBinding.inflateInternal to inflate a fresh,
 * unattached copy.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public abstract class ActivityCancellationBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final LinearLayout checkLayout;

  public final LinearLayoutCompat settingLayout;

  public final TitleBar titleBar;

  public final TextView cancellationAccountText;

  public final ShapeTextView privacyText;

  /**
   * Hands the component, root and field count to ViewDataBinding, then stores each view as passed.
   */
  public ActivityCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout checkLayout, LinearLayoutCompat settingLayout,
      TitleBar titleBar, TextView cancellationAccountText, ShapeTextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkLayout = checkLayout;
    this.settingLayout = settingLayout;
    this.titleBar = titleBar;
    this.cancellationAccountText = cancellationAccountText;
    this.privacyText = privacyText;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static ActivityCancellationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCancellationBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes no parent and attachToParent false, so the caller attaches the root.
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, null, false, bindingComponent);
  }
}

/*
 * Abstract binding for the window_script_top layout, exposing its mask view and two action texts
 * as non-null fields. The inflate helpers inflate the layout without attaching it and let data
 * binding produce the concrete binding, which fills these fields through the constructor.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

/**
 * The pin popup of the message list: a mask and two actions.
 */
public abstract class WindowScriptTopBinding extends ViewDataBinding {
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView pinActionView;

  @NonNull
  public final TextView secondActionView;

  /**
   * The three views arrive already cast by the concrete binding, in slot order.
   */
  public WindowScriptTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View maskView, TextView pinActionView, TextView secondActionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maskView = maskView;
    this.pinActionView = pinActionView;
    this.secondActionView = secondActionView;
  }

  @NonNull
  public static WindowScriptTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set for the whole process.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WindowScriptTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the root comes back detached, and no parent's layout
    // params are applied.
    return ViewDataBinding.<WindowScriptTopBinding>inflateInternal(inflater, R.layout.window_script_top, null, false, component);
  }
}

/*
 * Holds typed references to three VipIndicatorView fields and a tip TextView. It has no inflate or
 * bind helpers of its own, so instances come through DataBindingUtil or the concrete subclass.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.widget.VipIndicatorView;

public abstract class ItemMemberPowerBinding extends ViewDataBinding {

  @NonNull
  public final VipIndicatorView lv0;

  @NonNull
  public final VipIndicatorView lv1;

  @NonNull
  public final VipIndicatorView lv2;

  @NonNull
  public final TextView tvTip;

  public ItemMemberPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VipIndicatorView lv0, VipIndicatorView lv1, VipIndicatorView lv2, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lv0 = lv0;
    this.lv1 = lv1;
    this.lv2 = lv2;
    this.tvTip = tvTip;
  }
}

/*
 * Holds typed references to a logo ImageView and to title and description TextViews. It offers no
 * inflate or bind helpers of its own, and the concrete subclass fills the fields.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMemoryTipBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public ItemMemoryTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }
}

/*
 * Declares the eleven views of the script banner layout as final fields and lets an existing view
 * be wrapped in that binding. The constructor only stores the views a subclass hands it, after
 * setting up the ViewDataBinding base. Both bind overloads end in ViewDataBinding's bind with the
 * item_script_banner layout id; the one-argument form supplies DataBindingUtil's default component
 * first.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.ExpandTabTextView;
import com.melnobex.qifo.widget.RoundClipImageView;

public abstract class ItemScriptBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final RoundClipImageView ivImgBg;

  @NonNull
  public final ShapeImageView ivPlace;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeView shapeBg;

  @NonNull
  public final View toggleAnchor;

  @NonNull
  public final ExpandTabTextView tvIntro;

  @NonNull
  public final ShapeTextView tvTalk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Arguments follow field-name order. The subclass must pass each view from the slot that matches
   * its name.
   */
  public ItemScriptBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, FlexboxLayout flexboxLayout, RoundClipImageView ivImgBg,
      ShapeImageView ivPlace, NestedScrollView scrollView, ShapeView shapeBg, View toggleAnchor,
      ExpandTabTextView tvIntro, ShapeTextView tvTalk, TextView tvTitle, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.flexboxLayout = flexboxLayout;
    this.ivImgBg = ivImgBg;
    this.ivPlace = ivPlace;
    this.scrollView = scrollView;
    this.shapeBg = shapeBg;
    this.toggleAnchor = toggleAnchor;
    this.tvIntro = tvIntro;
    this.tvTalk = tvTalk;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  /**
   * Uses whatever default component DataBindingUtil currently holds, which may be null.
   */
  public static ItemScriptBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemScriptBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for item_script_banner is of this type. The view
    // passed in should be the root of that layout.
    return (ItemScriptBannerBinding)bind(component, view, R.layout.item_script_banner);
  }
}

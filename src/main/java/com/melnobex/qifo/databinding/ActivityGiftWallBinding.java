/*
 * Holds typed references to the eight views of the gift wall layout, among them a TopCropImageView
 * and a RecyclerView. Either inflate method inflates R.layout.activity_gift_wall and returns the
 * concrete subclass. The constructor stores what that subclass passes in, and no logic runs here.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ActivityGiftWallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as LinearLayout, while the gift show binding types its clMainBottom as ConstraintLayout.
   * Both come from the same cl_main_bottom id at slot 1, so each cast must follow its own
   * binding's declared type.
   */
  @NonNull
  public final LinearLayout clMainBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TopCropImageView ivRole;

  @NonNull
  public final RecyclerView rcvGift;

  @NonNull
  public final ShapeTextView tvPay;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvUserCoinNumber;

  public ActivityGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout clMainBottom, ImageView ivClose,
      TopCropImageView ivRole, RecyclerView rcvGift, ShapeTextView tvPay, TextView tvRoleName,
      TextView tvUserCoinNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.clMainBottom = clMainBottom;
    this.ivClose = ivClose;
    this.ivRole = ivRole;
    this.rcvGift = rcvGift;
    this.tvPay = tvPay;
    this.tvRoleName = tvRoleName;
    this.tvUserCoinNumber = tvUserCoinNumber;
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent. The one-argument overload passes the default component
    // set through DataBindingUtil, or null.
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, null, false, component);
  }
}

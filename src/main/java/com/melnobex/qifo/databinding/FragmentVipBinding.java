/*
 * Holds typed references to fifteen views of the fragment_vip layout. The power section is built
 * from a wrapper, a constraint block, a shaped top background, a title row and an
 * AutoHeightRecyclerView. Two further RecyclerViews hold packages and payment options. The rest
 * are a PAG animation view, shaped background and label views, three LinearLayouts, two TextViews
 * and two plain View fields. Callers obtain the binding through the inflate overloads, and the
 * concrete subclass supplies every field through the constructor.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.AutoHeightRecyclerView;

import org.libpag.PAGImageView;

public abstract class FragmentVipBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final LinearLayout layoutGradient;

  @NonNull
  public final LinearLayout llPowerTitle;

  @NonNull
  public final ShapeLinearLayout llPowerTopBg;

  @NonNull
  public final LinearLayout llPowerWrapper;

  @NonNull
  public final PAGImageView pagPay;

  @NonNull
  public final RecyclerView rcvPackage;

  @NonNull
  public final RecyclerView rcvPay;

  @NonNull
  public final AutoHeightRecyclerView rcvPower;

  @NonNull
  public final ShapeView shapeBottomBg;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ShapeTextView tvVipLevel2;

  @NonNull
  public final View viewPackageSplitTop;

  @NonNull
  public final View viewPowerFiller;

  /**
   * Several parameters share a type (LinearLayout, RecyclerView, TextView, View). A swapped
   * argument would still compile and would bind the wrong view.
   */
  public FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPower, LinearLayout layoutGradient,
      LinearLayout llPowerTitle, ShapeLinearLayout llPowerTopBg, LinearLayout llPowerWrapper,
      PAGImageView pagPay, RecyclerView rcvPackage, RecyclerView rcvPay, AutoHeightRecyclerView rcvPower,
      ShapeView shapeBottomBg, TextView tvPay, TextView tvTip,
      ShapeTextView tvVipLevel2, View viewPackageSplitTop, View viewPowerFiller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPower = clPower;
    this.layoutGradient = layoutGradient;
    this.llPowerTitle = llPowerTitle;
    this.llPowerTopBg = llPowerTopBg;
    this.llPowerWrapper = llPowerWrapper;
    this.pagPay = pagPay;
    this.rcvPackage = rcvPackage;
    this.rcvPay = rcvPay;
    this.rcvPower = rcvPower;
    this.shapeBottomBg = shapeBottomBg;
    this.tvPay = tvPay;
    this.tvTip = tvTip;
    this.tvVipLevel2 = tvVipLevel2;
    this.viewPackageSplitTop = viewPackageSplitTop;
    this.viewPowerFiller = viewPowerFiller;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component is registered, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id ties this binding to fragment_vip, and the object returned is the concrete
    // subclass.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
  }
}

/*
 * Declares typed view handles for the role detail layout and the inflate entry points that build a
 * concrete binding for it. The constructor only stores the views it is given; the subclass decides
 * which inflated view fills each parameter, so the parameter order must stay in step with its
 * casts.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.melnobex.qifo.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ActivityRoleDetailBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ShapeFrameLayout bottomSheet;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View viewMask;

  public ActivityRoleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView, ShapeFrameLayout bottomSheet, FrameLayout rootLayout,
      View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.bottomSheet = bottomSheet;
    this.rootLayout = rootLayout;
    this.viewMask = viewMask;
  }

  @NonNull
  public static ActivityRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default binding component, which is null unless one has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and the
    // caller attaches it, for example through setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityRoleDetailBinding>inflateInternal(inflater, R.layout.activity_role_detail, null, false, component);
  }
}

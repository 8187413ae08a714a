/*
 * Holds typed references to the views of item_role_detail_banner: a shaped image, an info row with
 * two texts, a follow button and a shaped view. Its bind overloads attach to views that are
 * already inflated rather than inflating new ones.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;

public abstract class ItemRoleDetailBannerBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final LinearLayout bannerInfo;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView corrIntro;

  @NonNull
  public final ShapeTextView followBtn;

  @NonNull
  public final ShapeView shapeView3;

  public ItemRoleDetailBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView bannerImage, LinearLayout bannerInfo, TextView clubName, TextView corrIntro,
      ShapeTextView followBtn, ShapeView shapeView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerInfo = bannerInfo;
    this.clubName = clubName;
    this.corrIntro = corrIntro;
    this.followBtn = followBtn;
    this.shapeView3 = shapeView3;
  }

  public static ItemRoleDetailBannerBinding bind(@NonNull View view) {
    // Passes the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoleDetailBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_role_detail_banner layout. The runtime returns
    // a plain ViewDataBinding, so the result is cast.
    return (ItemRoleDetailBannerBinding)bind(component, view, R.layout.item_role_detail_banner);
  }
}

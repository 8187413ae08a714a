/*
 * Holds final references to the views of the script-detail layout, so callers use typed fields
 * rather than lookups by id. A concrete subclass locates the views and passes them to the
 * constructor in a fixed order, and the constructor stores each one once. The static inflate
 * methods inflate R.layout.activity_script_detail with no parent and return the binding cast to
 * this type.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.StatusBarView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

/**
 * Abstract, so the fields are filled only through the constructor; a subclass decides which
 * inflated view goes into which field.
 */
public abstract class ActivityScriptDetailBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ConstraintLayout headerLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout detailLayout;

  public final FlexboxLayout tagsFlexbox;

  public final TopCropImageView coverImage;

  public final ImageView backdropImage;

  public final TopCropImageView avatarImage;

  public final ImageView avatarBorderImage;

  public final ImageView genderIconImage;

  public final ImageView vipIconImage;

  public final ShapeableImageView authorAvatarImage;

  public final ShapeableImageView shareCoverImage;

  /**
   * The five info containers share one type and sit in adjacent parameters, so a slip in their
   * order in a subclass's super call would compile and bind the wrong container.
   */
  public final LinearLayout firstInfoLayout;

  public final LinearLayout secondInfoLayout;

  public final LinearLayout thirdInfoLayout;

  public final LinearLayout fourthInfoLayout;

  public final LinearLayout fifthInfoLayout;

  public final ShapeFrameLayout badgeFrame;

  public final LinearLayout actionLayout;

  public final NestedScrollView contentScrollView;

  public final View topDividerView;

  public final View bottomDividerView;

  public final StatusBarView statusBarView;

  public final TextView nameText;

  public final TextView authorText;

  public final TextView descriptionText;

  public final TextView statusText;

  public final TextView tagCountText;

  public final TextView likeCountText;

  public final TextView shareCountText;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView titleText;

  public final View leftDividerView;

  public final View rightDividerView;

  /**
   * The order of these parameters is the contract with the subclass. Same-typed neighbours, such
   * as the TextView run from nameText to titleText or the paired divider Views, are easy to swap
   * without any compile error.
   */
  public ActivityScriptDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout headerLayout,
      CoordinatorLayout coordinatorLayout, ConstraintLayout detailLayout,
      FlexboxLayout tagsFlexbox, TopCropImageView coverImage, ImageView backdropImage,
      TopCropImageView avatarImage, ImageView avatarBorderImage, ImageView genderIconImage,
      ImageView vipIconImage, ShapeableImageView authorAvatarImage,
      ShapeableImageView shareCoverImage, LinearLayout firstInfoLayout,
      LinearLayout secondInfoLayout, LinearLayout thirdInfoLayout, LinearLayout fourthInfoLayout,
      LinearLayout fifthInfoLayout, ShapeFrameLayout badgeFrame, LinearLayout actionLayout,
      NestedScrollView contentScrollView, View topDividerView, View bottomDividerView,
      StatusBarView statusBarView, TextView nameText, TextView authorText,
      TextView descriptionText, TextView statusText, TextView tagCountText, TextView likeCountText,
      TextView shareCountText, TextView priceText, TextView dateText, TextView titleText,
      View leftDividerView, View rightDividerView) {
    // The base class receives the root and the component before any view field is set, since it
    // owns them for later rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.headerLayout = headerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.detailLayout = detailLayout;
    this.tagsFlexbox = tagsFlexbox;
    this.coverImage = coverImage;
    this.backdropImage = backdropImage;
    this.avatarImage = avatarImage;
    this.avatarBorderImage = avatarBorderImage;
    this.genderIconImage = genderIconImage;
    this.vipIconImage = vipIconImage;
    this.authorAvatarImage = authorAvatarImage;
    this.shareCoverImage = shareCoverImage;
    this.firstInfoLayout = firstInfoLayout;
    this.secondInfoLayout = secondInfoLayout;
    this.thirdInfoLayout = thirdInfoLayout;
    this.fourthInfoLayout = fourthInfoLayout;
    this.fifthInfoLayout = fifthInfoLayout;
    this.badgeFrame = badgeFrame;
    this.actionLayout = actionLayout;
    this.contentScrollView = contentScrollView;
    this.topDividerView = topDividerView;
    this.bottomDividerView = bottomDividerView;
    this.statusBarView = statusBarView;
    this.nameText = nameText;
    this.authorText = authorText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.tagCountText = tagCountText;
    this.likeCountText = likeCountText;
    this.shareCountText = shareCountText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.leftDividerView = leftDividerView;
    this.rightDividerView = rightDividerView;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless the app installs one.
   */
  public static ActivityScriptDetailBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityScriptDetailBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // attachToParent is false and the parent is null, so the caller must add the returned root to
    // a window or container. The cast relies on this layout resolving to a subclass of this type.
    return (ActivityScriptDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_script_detail, null, false, component);
  }
}

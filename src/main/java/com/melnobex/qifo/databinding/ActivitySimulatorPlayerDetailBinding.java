/*
 * Exposes the nineteen views of the simulator player detail screen as final typed fields. These
 * include images, a rotating image group, a RecyclerView, a status bar view, a title bar, a mask
 * view and several text views. A subclass supplies the views through the constructor. The static
 * inflate methods build activity_simulator_player_detail and return the binding, so callers read
 * views through the fields instead of finding them by id.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.StatusBarView;
import com.lanberia.base.TitleBar;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;
import com.melnobex.qifo.widget.banner.AntiAliasRotateImageGroup;

public abstract class ActivitySimulatorPlayerDetailBinding extends ViewDataBinding {
  @NonNull
  public final TopCropImageView bgBigImage;

  @NonNull
  public final TopCropImageView roleAvatarImage;

  /**
   * Shares its type with scriptImage, so the two are told apart only by which argument the
   * subclass passes in each position.
   */
  @NonNull
  public final ShapeableImageView scriptBgImage;

  @NonNull
  public final AntiAliasRotateImageGroup scriptBgGroup;

  @NonNull
  public final ShapeableImageView scriptImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeLinearLayout privateChatLayout;

  @NonNull
  public final LinearLayout topInfoLayout;

  @NonNull
  public final RecyclerView attributeList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView chatNumText;

  @NonNull
  public final TextView fansNumText;

  @NonNull
  public final TextView msgNumText;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final TextView roleDescriptionText;

  @NonNull
  public final TextView roleNameText;

  @NonNull
  public final TextView roleShortDescText;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View topMaskView;

  /**
   * Parameters arrive in the order the subclass passes them, and each is assigned to the field of
   * the same name. Several share a type: two TopCropImageViews, two ShapeableImageViews, two
   * LinearLayouts and seven TextViews. Swapping two arguments of the same type compiles fine but
   * exposes the wrong view, so the order must match the subclass exactly.
   */
  public ActivitySimulatorPlayerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopCropImageView bgBigImage, TopCropImageView roleAvatarImage,
      ShapeableImageView scriptBgImage, AntiAliasRotateImageGroup scriptBgGroup,
      ShapeableImageView scriptImage, LinearLayout contentLayout,
      ShapeLinearLayout privateChatLayout, LinearLayout topInfoLayout, RecyclerView attributeList,
      StatusBarView statusBar, TitleBar titleBar, TextView chatNumText, TextView fansNumText,
      TextView msgNumText, TextView playerNameText, TextView roleDescriptionText,
      TextView roleNameText, TextView roleShortDescText, View topMaskView) {
    // The parent receives the component, root and observed-field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBigImage = bgBigImage;
    this.roleAvatarImage = roleAvatarImage;
    this.scriptBgImage = scriptBgImage;
    this.scriptBgGroup = scriptBgGroup;
    this.scriptImage = scriptImage;
    this.contentLayout = contentLayout;
    this.privateChatLayout = privateChatLayout;
    this.topInfoLayout = topInfoLayout;
    this.attributeList = attributeList;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.chatNumText = chatNumText;
    this.fansNumText = fansNumText;
    this.msgNumText = msgNumText;
    this.playerNameText = playerNameText;
    this.roleDescriptionText = roleDescriptionText;
    this.roleNameText = roleNameText;
    this.roleShortDescText = roleShortDescText;
    this.topMaskView = topMaskView;
  }

  @NonNull
  public static ActivitySimulatorPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySimulatorPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToParent is false, so the returned root is not attached
    // anywhere until the caller does it.
    return inflateInternal(inflater, R.layout.activity_simulator_player_detail, null, false, component);
  }
}

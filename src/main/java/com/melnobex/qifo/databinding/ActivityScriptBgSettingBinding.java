/*
 * Holds twenty-one typed view references for the script background setting layout, plus static
 * inflate methods that build the concrete binding from that layout. The fields include three
 * parallel sets named default, solid and user, each made of an option container, a card frame, a
 * ShapeableImageView and a ShapeView. They also include a bottom panel, title, close, add and save
 * views. The constructor only assigns what it receives; the subclass decides which inflated view
 * lands in each parameter.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;

public abstract class ActivityScriptBgSettingBinding extends ViewDataBinding {
  /**
   * Each of the three ShapeView fields belongs to one of the default, solid or user option sets,
   * alongside the matching container, card frame and image fields.
   */
  @NonNull
  public final ShapeView bgStrokeDefault;

  @NonNull
  public final ShapeView bgStrokeSolid;

  @NonNull
  public final ShapeView bgStrokeUser;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * The subclass fills this field from slot 0, so it holds the layout's root view.
   */
  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clOptDefault;

  @NonNull
  public final ConstraintLayout clOptSolid;

  @NonNull
  public final ConstraintLayout clOptUser;

  @NonNull
  public final ShapeFrameLayout flAdd;

  @NonNull
  public final FrameLayout flCardDefault;

  @NonNull
  public final FrameLayout flCardSolid;

  @NonNull
  public final FrameLayout flCardUser;

  @NonNull
  public final ShapeableImageView ivBgDefault;

  @NonNull
  public final ShapeableImageView ivBgSolid;

  @NonNull
  public final ShapeableImageView ivBgUser;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserBgBig;

  @NonNull
  public final ImageView ivUserBgReplace;

  /**
   * This field is typed as ConstraintLayout, so callers must use that type when reaching it.
   */
  @NonNull
  public final ConstraintLayout llBgOptions;

  @NonNull
  public final ShapeTextView tvSaveBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes its casts in exactly this parameter order. Swapping two parameters of the
   * same type, such as bgStrokeDefault and bgStrokeSolid, would still compile but would store the
   * wrong views in those fields.
   */
  public ActivityScriptBgSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeView bgStrokeDefault, ShapeView bgStrokeSolid,
      ShapeView bgStrokeUser, ConstraintLayout clBottom, ConstraintLayout clTopBar,
      ConstraintLayout clOptDefault, ConstraintLayout clOptSolid, ConstraintLayout clOptUser,
      ShapeFrameLayout flAdd, FrameLayout flCardDefault, FrameLayout flCardSolid,
      FrameLayout flCardUser, ShapeableImageView ivBgDefault, ShapeableImageView ivBgSolid,
      ShapeableImageView ivBgUser, ImageView ivClose, ImageView ivUserBgBig,
      ImageView ivUserBgReplace, ConstraintLayout llBgOptions, ShapeTextView tvSaveBg,
      TextView tvTitle) {
    // Forwards the local field count; the subclass passes 0 since nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgStrokeDefault = bgStrokeDefault;
    this.bgStrokeSolid = bgStrokeSolid;
    this.bgStrokeUser = bgStrokeUser;
    this.clBottom = clBottom;
    this.clTopBar = clTopBar;
    this.clOptDefault = clOptDefault;
    this.clOptSolid = clOptSolid;
    this.clOptUser = clOptUser;
    this.flAdd = flAdd;
    this.flCardDefault = flCardDefault;
    this.flCardSolid = flCardSolid;
    this.flCardUser = flCardUser;
    this.ivBgDefault = ivBgDefault;
    this.ivBgSolid = ivBgSolid;
    this.ivBgUser = ivBgUser;
    this.ivClose = ivClose;
    this.ivUserBgBig = ivUserBgBig;
    this.ivUserBgReplace = ivUserBgReplace;
    this.llBgOptions = llBgOptions;
    this.tvSaveBg = tvSaveBg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityScriptBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller receives a detached root to place
    // itself.
    return ViewDataBinding.<ActivityScriptBgSettingBinding>inflateInternal(inflater, R.layout.activity_script_bg_setting, null, false, component);
  }
}

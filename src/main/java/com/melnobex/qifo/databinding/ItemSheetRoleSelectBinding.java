/*
 * Holds thirteen views of a role selection sheet item as final fields: role avatar and texts,
 * player avatar, a delete icon, and two buttons with an icon and a label. A subclass builds the
 * ViewDataBinding base through this constructor and passes every view at once. The fields are set
 * once and never reassigned.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ItemSheetRoleSelectBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnSheetLeft;

  @NonNull
  public final ShapeLinearLayout btnSheetRight;

  @NonNull
  public final ImageView ivBtnRightIcon;

  @NonNull
  public final ImageView ivPlayerDelete;

  @NonNull
  public final ShapeableImageView ivSheetPlayerAvatar;

  @NonNull
  public final TopCropImageView ivSheetRoleAvatar;

  @NonNull
  public final LinearLayout llSheetRoleMiddle;

  @NonNull
  public final ConstraintLayout llSheetRoleRight;

  @NonNull
  public final TextView tvBtnRightText;

  @NonNull
  public final TextView tvSheetPlayerName;

  @NonNull
  public final TextView tvSheetRoleIntro;

  @NonNull
  public final TextView tvSheetRoleName;

  @NonNull
  public final ShapeTextView tvSheetRoleTag;

  /**
   * The thirteen views come in field-name order after the base arguments. Each must be the view
   * from the slot that the subclass maps to that name.
   */
  public ItemSheetRoleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnSheetLeft, ShapeLinearLayout btnSheetRight, ImageView ivBtnRightIcon,
      ImageView ivPlayerDelete, ShapeableImageView ivSheetPlayerAvatar,
      TopCropImageView ivSheetRoleAvatar, LinearLayout llSheetRoleMiddle,
      ConstraintLayout llSheetRoleRight, TextView tvBtnRightText, TextView tvSheetPlayerName,
      TextView tvSheetRoleIntro, TextView tvSheetRoleName, ShapeTextView tvSheetRoleTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSheetLeft = btnSheetLeft;
    this.btnSheetRight = btnSheetRight;
    this.ivBtnRightIcon = ivBtnRightIcon;
    this.ivPlayerDelete = ivPlayerDelete;
    this.ivSheetPlayerAvatar = ivSheetPlayerAvatar;
    this.ivSheetRoleAvatar = ivSheetRoleAvatar;
    this.llSheetRoleMiddle = llSheetRoleMiddle;
    this.llSheetRoleRight = llSheetRoleRight;
    this.tvBtnRightText = tvBtnRightText;
    this.tvSheetPlayerName = tvSheetPlayerName;
    this.tvSheetRoleIntro = tvSheetRoleIntro;
    this.tvSheetRoleName = tvSheetRoleName;
    this.tvSheetRoleTag = tvSheetRoleTag;
  }
}

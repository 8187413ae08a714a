/*
 * Holds four child views of a role search item as final fields. The subclass constructor sets them
 * once, after the ViewDataBinding base is built with the root and the observable field count.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRoleSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ShapeableImageView ivRoleAvatar;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvRoleTag;

  /**
   * Views arrive in field-name order. Each argument must be paired with its parameter by name, not
   * by the order of the ids in the layout.
   */
  public ItemRoleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGender, ShapeableImageView ivRoleAvatar, TextView tvRoleName,
      TextView tvRoleTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGender = ivGender;
    this.ivRoleAvatar = ivRoleAvatar;
    this.tvRoleName = tvRoleName;
    this.tvRoleTag = tvRoleTag;
  }
}

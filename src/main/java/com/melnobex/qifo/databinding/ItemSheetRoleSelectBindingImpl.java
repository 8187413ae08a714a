/*
 * Creates the role selection sheet binding from an inflated tree. mapBindings fills fourteen
 * slots, slot 0 with the root and slots 1 to 13 from the id table, and the array constructor casts
 * them into the base fields. The root is kept in rootLayout as a ShapeConstraintLayout, stripped
 * of its layout tag and linked back to this binding. A dirty flag of 0x1 then schedules one
 * rebind, which only clears the flag because there are no variables or observed fields.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ItemSheetRoleSelectBindingImpl extends ItemSheetRoleSelectBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the id list from 1 to 13. The 14 passed to mapBindings is the highest slot plus
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_sheet_role_avatar, 1);
    sViewsWithIds.put(R.id.ll_sheet_role_middle, 2);
    sViewsWithIds.put(R.id.tv_sheet_role_name, 3);
    sViewsWithIds.put(R.id.tv_sheet_role_tag, 4);
    sViewsWithIds.put(R.id.tv_sheet_role_intro, 5);
    sViewsWithIds.put(R.id.ll_sheet_role_right, 6);
    sViewsWithIds.put(R.id.iv_sheet_player_avatar, 7);
    sViewsWithIds.put(R.id.iv_player_delete, 8);
    sViewsWithIds.put(R.id.tv_sheet_player_name, 9);
    sViewsWithIds.put(R.id.btn_sheet_left, 10);
    sViewsWithIds.put(R.id.btn_sheet_right, 11);
    sViewsWithIds.put(R.id.iv_btn_right_icon, 12);
    sViewsWithIds.put(R.id.tv_btn_right_text, 13);
  }

  // views
  @NonNull
  public final com.hjq.shape.layout.ShapeConstraintLayout rootLayout;

  public ItemSheetRoleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ItemSheetRoleSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The first argument is btn_sheet_left from slot 10 and the last is tv_sheet_role_tag from
    // slot 4, matching the base's field-name order. For example, slot 6 (ll_sheet_role_right) must
    // hold a ConstraintLayout or the cast throws during construction.
    super(bindingComponent, root, 0
        , (com.hjq.shape.view.ShapeTextView) bindings[10]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
        , (com.melnobex.qifo.widget.TopCropImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (com.hjq.shape.view.ShapeTextView) bindings[4]
    );
    // The root is cast to ShapeConstraintLayout, so the layout's top view must be of that type.
    this.rootLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer. It lowers the flags from all ones to 0x1 and
    // schedules the first rebind.
    invalidateAll();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A non-zero value means invalidateAll has run and executeBindings has not yet cleared it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set, though nothing is kept.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flags, because no view receives a bound value.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

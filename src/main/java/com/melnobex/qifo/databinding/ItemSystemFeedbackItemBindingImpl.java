/*
 * Builds a feedback entry binding from an inflated tree. mapBindings fills thirteen slots, with
 * slot 0 for the root and slots 1 to 12 from the id table, and the array constructor casts them
 * into the base fields. The root is kept as a LinearLayout in rootLayout. After the root's layout
 * tag is cleared and the binding is attached to it, invalidateAll marks one rebind;
 * executeBindings only clears the dirty flag, since nothing is bound to data.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ItemSystemFeedbackItemBindingImpl extends ItemSystemFeedbackItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The ids fill slots 1 to 12 and slot 0 is the root, giving the size 13 used by mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_create_time, 1);
    sViewsWithIds.put(R.id.fl_head, 2);
    sViewsWithIds.put(R.id.user_head_icon, 3);
    sViewsWithIds.put(R.id.tv_question, 4);
    sViewsWithIds.put(R.id.cl_img, 5);
    sViewsWithIds.put(R.id.guideline1, 6);
    sViewsWithIds.put(R.id.guideline2, 7);
    sViewsWithIds.put(R.id.iv_bg1, 8);
    sViewsWithIds.put(R.id.iv_bg2, 9);
    sViewsWithIds.put(R.id.iv_bg3, 10);
    sViewsWithIds.put(R.id.view_separator, 11);
    sViewsWithIds.put(R.id.tv_answer, 12);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ItemSystemFeedbackItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ItemSystemFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments run in base field order, not slot order. cl_img from slot 5 comes first,
    // tv_create_time from slot 1 is ninth, and view_separator from slot 11 is last. The two
    // Guideline casts take slots 6 and 7.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.melnobex.qifo.widget.TopCropImageView) bindings[3]
        , (com.melnobex.qifo.widget.DashLineView) bindings[11]
    );
    // The layout's top view must be a LinearLayout, or this cast throws during construction.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and asks for the first rebind.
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
    // Reads the flag under the same lock the writers use.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as accepted without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, because the local field count passed to the base is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    // The only work in a rebind is resetting the flags.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

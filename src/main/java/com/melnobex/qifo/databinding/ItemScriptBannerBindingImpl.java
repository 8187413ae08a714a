/*
 * Turns an inflated script banner view tree into a binding with no variables. mapBindings fills a
 * twelve-slot array with the root and the eleven id-tagged views, and the array constructor casts
 * each slot into the base class fields. After clearing the root's layout tag and attaching itself
 * to the root, the binding marks itself dirty so one rebind is scheduled. Rebinding only clears
 * mDirtyFlags, and hasPendingBindings reports that flag.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ItemScriptBannerBindingImpl extends ItemScriptBannerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id takes a slot from 1 to 11 and slot 0 is kept for the root, so the mapped array has
    // 12 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_place, 1);
    sViewsWithIds.put(R.id.iv_img_bg, 2);
    sViewsWithIds.put(R.id.shape_bg, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.contentContainer, 5);
    sViewsWithIds.put(R.id.view_top, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.flexboxLayout, 8);
    sViewsWithIds.put(R.id.tv_intro, 9);
    sViewsWithIds.put(R.id.tv_talk, 10);
    sViewsWithIds.put(R.id.toggle_anchor, 11);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemScriptBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ItemScriptBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow base field order: contentContainer takes slot 5, then flexboxLayout takes slot
    // 8, and so on down to viewTop from slot 6. Slots 11 and 6 are cast to plain View, so any view
    // type fits them. Swapping two slots that hold different view types throws ClassCastException
    // when the item is created.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.google.android.flexbox.FlexboxLayout) bindings[8]
        , (com.melnobex.qifo.widget.RoundClipImageView) bindings[2]
        , (com.hjq.shape.view.ShapeImageView) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.hjq.shape.view.ShapeView) bindings[3]
        , (android.view.View) bindings[11]
        , (com.melnobex.qifo.widget.ExpandTabTextView) bindings[9]
        , (com.hjq.shape.view.ShapeTextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[6]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the layout tag from the root. setRootTag then keeps this binding retrievable from
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1 and requests a rebind. Until that rebind runs, hasPendingBindings
    // returns true.
    invalidateAll();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind is called outside the synchronized block, so the monitor is held only for the
    // flag write.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and drops the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no change ever requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

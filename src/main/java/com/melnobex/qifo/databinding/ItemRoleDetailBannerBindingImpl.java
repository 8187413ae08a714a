/*
 * Wraps an inflated banner view tree, made of a root and six id-tagged child views, in a binding
 * that has no variables or expressions. The two-argument constructor has mapBindings walk the tree
 * into a seven-slot array. The array constructor then casts each slot into the superclass's view
 * fields, clears the root's tag and registers the binding on the root. The dirty flag is the only
 * state: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRoleDetailBannerBindingImpl extends ItemRoleDetailBannerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings uses these numbers as array indexes: each id takes slots 1 to 6 and slot 0
        // is reserved for the root. The highest slot plus one gives the array size of 7 used
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melnobex.qifo.R.id.iv_role_image, 1);
        sViewsWithIds.put(com.melnobex.qifo.R.id.view_color, 2);
        sViewsWithIds.put(com.melnobex.qifo.R.id.ll_name_tag, 3);
        sViewsWithIds.put(com.melnobex.qifo.R.id.tv_role_name, 4);
        sViewsWithIds.put(com.melnobex.qifo.R.id.tv_role_tag, 5);
        sViewsWithIds.put(com.melnobex.qifo.R.id.tv_role_intro, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemRoleDetailBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed every slot in sViewsWithIds. A smaller size would overflow the
        // array while the tree is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemRoleDetailBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never asks
        // for a rebind. Views follow the superclass parameter order, not slot order: slot 1
        // (iv_role_image) goes first and slot 2 (view_color) last. Each cast must match the type
        // of the view in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag data binding placed on the root. setRootTag then stores this
        // binding on the root view so it can be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit. It narrows the flags to 0x1 so
        // one rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id, because this binding holds no
        // variable fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, a rebind only clears the flags. hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

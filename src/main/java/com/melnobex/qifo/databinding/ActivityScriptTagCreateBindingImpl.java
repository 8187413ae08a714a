/*
 * Binds the tag-creation screen's inflated view tree to typed view references for a layout that
 * has no variables or expressions. mapBindings fills a 10-slot array, with the root at slot 0 and
 * the views listed in sViewsWithIds at slots 1 to 9, and the constructor casts each slot into the
 * superclass. invalidateAll marks the binding dirty and requests a rebind, and executeBindings
 * only clears that mark, so hasPendingBindings stays true until the first rebind runs.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivityScriptTagCreateBindingImpl extends ActivityScriptTagCreateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_mask, 1);
        sViewsWithIds.put(R.id.cl_main_bottom, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_script_create_title, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
        sViewsWithIds.put(R.id.scv_tag, 6);
        sViewsWithIds.put(R.id.tag_custom_flow, 7);
        sViewsWithIds.put(R.id.tag_bg, 8);
        sViewsWithIds.put(R.id.tag_personality, 9);
    }

    public ActivityScriptTagCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityScriptTagCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields; the root, slot 0, is passed first as a
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.melnobex.qifo.widget.MaxHeightNestedScrollView) bindings[6]
            , (com.melnobex.qifo.widget.ShareTagSelectView) bindings[8]
            , (com.melnobex.qifo.widget.TagFlowLayout2) bindings[7]
            , (com.melnobex.qifo.widget.ShareTagSelectView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Accepts any variable id while storing nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

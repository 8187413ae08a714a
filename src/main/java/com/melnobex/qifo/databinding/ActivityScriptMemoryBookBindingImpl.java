/*
 * Fills the memory book binding from an inflated view tree. A static table gives each of seventeen
 * view ids a slot from 1 to 17, the root takes slot 0, and the constructor casts each slot into
 * the parent's final fields. The layout has no variables or observed fields. As a result, the
 * rebind cycle only sets one dirty bit in invalidateAll and clears it in executeBindings.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityScriptMemoryBookBindingImpl extends ActivityScriptMemoryBookBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no child bindings are created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers only need to be distinct. The parent constructor call below is what ties
        // each slot to a field.
        sViewsWithIds.put(R.id.iv_content_bg, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ll_memory_empty, 3);
        sViewsWithIds.put(R.id.iv_empty_illustration, 4);
        sViewsWithIds.put(R.id.tv_add_memory, 5);
        sViewsWithIds.put(R.id.rcv_memory, 6);
        sViewsWithIds.put(R.id.cl_unlock_card, 7);
        sViewsWithIds.put(R.id.iv_book_unlock, 8);
        sViewsWithIds.put(R.id.tv_unlock_hint, 9);
        sViewsWithIds.put(R.id.fl_unlock_now, 10);
        sViewsWithIds.put(R.id.tv_unlock_now, 11);
        sViewsWithIds.put(R.id.v_dim_overlay, 12);
        sViewsWithIds.put(R.id.cl_memory_panel, 13);
        sViewsWithIds.put(R.id.tv_memory_title, 14);
        sViewsWithIds.put(R.id.memoryInputView, 15);
        sViewsWithIds.put(R.id.tv_memory_cancel, 16);
        sViewsWithIds.put(R.id.tv_memory_confirm, 17);
    }

    /**
     * 18 is the highest slot, 17, plus one, so the root at slot 0 and every id fits the array.
     */
    public ActivityScriptMemoryBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityScriptMemoryBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four TextView slots 16, 17, 14 and 9 go to the cancel, confirm, title and hint
        // fields in that order. Swapping two of them would still cast cleanly, so this order is
        // the only thing keeping them right.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.melnobex.qifo.view.custom.MemoryInputView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.lanberia.base.TitleBar) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (android.view.View) bindings[12]
            );
        // rootLayout is slot 0 passed above, so the root's tag is cleared only after the parent
        // has stored it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once all fields are set. It also replaces the all-ones initializer value with
        // 1.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the same lock that executeBindings takes, then requests the
     * rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set. With no included layouts, no child bindings need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Nothing is stored, since the layout declares no variables. Every id is answered with true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0, no observed object can report a change, so this always
     * answers false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions to evaluate. Resetting the flags to 0 is the whole bind, after which
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

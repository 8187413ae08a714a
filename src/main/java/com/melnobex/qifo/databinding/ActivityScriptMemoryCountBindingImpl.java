/*
 * Connects the layout behind ActivityScriptMemoryCountBinding to typed view references and keeps
 * the rebind bookkeeping that the data-binding base class expects. The two-argument constructor
 * has the base class scan the inflated tree into a 17-slot array. The three-argument constructor
 * then casts each slot and hands it to the superclass in that constructor's parameter order.
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock, and no values are bound to views.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import com.melnobex.qifo.R;

public class ActivityScriptMemoryCountBindingImpl extends ActivityScriptMemoryCountBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the
        // root, so these ids take slots 1 to 16.
        sViewsWithIds.put(R.id.iv_main_title, 1);
        sViewsWithIds.put(R.id.iv_tip_background, 2);
        sViewsWithIds.put(R.id.ll_question_tag, 3);
        sViewsWithIds.put(R.id.tv_question_title, 4);
        sViewsWithIds.put(R.id.tv_tip_content, 5);
        sViewsWithIds.put(R.id.group_memory_max, 6);
        sViewsWithIds.put(R.id.ll_memory_max_card, 7);
        sViewsWithIds.put(R.id.tv_memory_max_title, 8);
        sViewsWithIds.put(R.id.tv_memory_max_tip, 9);
        sViewsWithIds.put(R.id.rcv_memory_max_tip, 10);
        sViewsWithIds.put(R.id.memory_left, 11);
        sViewsWithIds.put(R.id.memory_right, 12);
        sViewsWithIds.put(R.id.rcv, 13);
        sViewsWithIds.put(R.id.tv_buy, 14);
        sViewsWithIds.put(R.id.title_bar, 15);
        sViewsWithIds.put(R.id.tv_mock_test, 16);
    }

    public ActivityScriptMemoryCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot, 16 for tv_mock_test, so every mapped view and the
        // root fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityScriptMemoryCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.melnobex.qifo.widget.MemoryCountCardView) bindings[11]
            , (com.melnobex.qifo.widget.MemoryCountCardView) bindings[12]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.lanberia.base.TitleBar) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Clears the tag the root carried while the tree was mapped; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs; the
                // call from the constructor replaces the all-ones initial value with 1.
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
    public boolean setVariable(int variableId, Object variable)  {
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

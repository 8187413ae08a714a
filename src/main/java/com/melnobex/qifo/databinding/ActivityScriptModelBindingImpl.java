/*
 * Builds the activity_script_model binding from a four-slot view array. Slots 1 to 3 go to the
 * superclass constructor, and slot 0, the root, is kept in this class's own rootLayout field. A
 * single dirty flag under the instance lock tracks pending work, and executeBindings only resets
 * it.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import com.melnobex.qifo.R;

public class ActivityScriptModelBindingImpl extends ActivityScriptModelBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
    }
    /**
     * Declared here because the abstract binding has no root field, so code that holds only the
     * abstract type cannot reach the root through it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityScriptModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, plus title_bar, rcv and tv_save at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityScriptModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanberia.common.layout.WrapRecyclerView) bindings[2]
            , (com.lanberia.base.TitleBar) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            );
        // Assigned only after super returns, since a Java constructor cannot touch its own fields
        // before the superclass call.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

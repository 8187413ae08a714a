/*
 * Connects the edit popup layout to its typed fields. Four view ids map to slots 1 to 4, the root
 * takes slot 0, and the constructor casts each slot into the parent's fields. With no variables or
 * observed fields, binding only sets and clears one dirty bit.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityScriptEditPopBindingImpl extends ActivityScriptEditPopBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_main_bottom, 1);
        sViewsWithIds.put(R.id.ll_script_edit, 2);
        sViewsWithIds.put(R.id.ll_script_del, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    /**
     * Asks mapBindings for 5 slots: the root plus the four ids in sViewsWithIds.
     */
    public ActivityScriptEditPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityScriptEditPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast out of numeric order to fit the parent constructor. For example,
        // llScriptDel takes slot 3 and llScriptEdit takes slot 2. The two ShapeLinearLayouts would
        // not fail a cast if swapped.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Here the root is the parent's rootLayout field, so its tag is cleared through that field
        // rather than a separate one.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come last, so the first rebind is queued only after every field is assigned.
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock and then queues a rebind outside it.
     */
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
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply to views. Clearing the flag is what makes hasPendingBindings
     * return false.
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

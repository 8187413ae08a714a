/*
 * Concrete binding for the pin popup layout. It maps the LinearLayout root and the three views
 * with ids into slots, passes slots 1 to 3 to the fields of WindowScriptTopBinding and keeps the
 * root itself as mboundView0. With no variables or expressions, the dirty flag is its only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class WindowScriptTopBindingImpl extends WindowScriptTopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask_view, 1);
        sViewsWithIds.put(R.id.pin_action_view, 2);
        sViewsWithIds.put(R.id.second_action_view, 3);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public WindowScriptTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root, and slots 1 to 3 are the ids in sViewsWithIds, in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public WindowScriptTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root, which the base class has no field for, so this class holds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit makes hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id is accepted and ignored, since the layout declares none.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole binding step is clearing the flag under the lock the other methods share.
            mDirtyFlags = 0;
        }
    }
}

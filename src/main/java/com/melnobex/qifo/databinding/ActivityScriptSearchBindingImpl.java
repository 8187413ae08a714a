/*
 * Turns the activity_script_search layout into an eight-slot view array. Slots 1 to 7 go to
 * ActivityScriptSearchBinding, and slot 0 is kept as this class's own rootLayout. Bind state is
 * one dirty flag behind the instance lock; executeBindings clears it and writes nothing to the
 * views.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import com.melnobex.qifo.R;

public class ActivityScriptSearchBindingImpl extends ActivityScriptSearchBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 7 in this order, so mapBindings needs eight slots once the root at 0
        // is counted.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.ll_empty, 7);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityScriptSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityScriptSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. etSearch is slot 3, while statusBar, first in the
        // id list at slot 1, is passed sixth.
        super(bindingComponent, root, 0
            , (com.lanberia.common.view.ClearEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
            , (com.lanberia.common.layout.WrapRecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Called last, so the root tag is already in place when the rebind is requested.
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

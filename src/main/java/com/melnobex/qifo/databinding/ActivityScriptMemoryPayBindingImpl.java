/*
 * Maps the activity_script_memory_pay layout into a nine-slot array and passes each slot, cast to
 * its view type, to ActivityScriptMemoryPayBinding. Rebind state is a single dirty flag guarded by
 * the instance lock. executeBindings only clears that flag, so no view values are set here.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import com.melnobex.qifo.R;

public class ActivityScriptMemoryPayBindingImpl extends ActivityScriptMemoryPayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must line up with the casts in the constructor below, where clBottom
        // is slot 1 and the root is slot 0.
        sViewsWithIds.put(R.id.cl_bottom, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.rcv_plan, 5);
        sViewsWithIds.put(R.id.cl_pay_type, 6);
        sViewsWithIds.put(R.id.rcv_pay_type, 7);
        sViewsWithIds.put(R.id.tv_buy, 8);
    }

    public ActivityScriptMemoryPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityScriptMemoryPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: rcvPayType takes slot 7
        // (rcv_pay_type) and rcvPlan takes slot 5 (rcv_plan). Both are RecyclerView, so a swapped
        // index would still cast without error.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            );
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and asks the base class for a rebind, so executeBindings gets
        // scheduled.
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

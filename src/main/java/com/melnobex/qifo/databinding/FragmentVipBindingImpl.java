/*
 * Concrete binding for fragment_vip. One pass of mapBindings fills sixteen slots from the inflated
 * tree, and the constructor casts and reorders them into the parent's fields while keeping the
 * ConstraintLayout root separately. No expressions are bound, so invalidation, the pending check
 * and executeBindings come down to setting and clearing a dirty flag under this object's lock.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class FragmentVipBindingImpl extends FragmentVipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers come from this table. Slot 0 is the root, so the ids run from 1 to 15 with
        // no gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_power_wrapper, 1);
        sViewsWithIds.put(R.id.cl_power, 2);
        sViewsWithIds.put(R.id.ll_power_top_bg, 3);
        sViewsWithIds.put(R.id.rcv_power, 4);
        sViewsWithIds.put(R.id.ll_power_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.tv_vip_level_2, 7);
        sViewsWithIds.put(R.id.layout_gradient, 8);
        sViewsWithIds.put(R.id.view_power_filler, 9);
        sViewsWithIds.put(R.id.shape_bottom_bg, 10);
        sViewsWithIds.put(R.id.view_package_split_top, 11);
        sViewsWithIds.put(R.id.rcv_package, 12);
        sViewsWithIds.put(R.id.rcv_pay, 13);
        sViewsWithIds.put(R.id.pag_pay, 14);
        sViewsWithIds.put(R.id.tv_pay, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen ids. The array size must exceed the highest mapped
        // index, which is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot to the parent's parameter type. For example, clPower
        // is the first argument but reads slot 2, because cl_power was mapped to 2. A type
        // mismatch here shows up as a ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (org.libpag.PAGImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.melnobex.qifo.widget.AutoHeightRecyclerView) bindings[4]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            );
        // The root is not one of the parent's fields, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first executeBindings runs after
        // construction.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a change is never
        // reported.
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

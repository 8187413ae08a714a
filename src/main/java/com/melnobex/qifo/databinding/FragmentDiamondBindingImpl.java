/*
 * Connects the diamond fragment layout to its binding. mapBindings fills a 17-slot array from the
 * view tree, and the constructor casts slots 1 to 16 into the superclass fields in that class's
 * parameter order. The root ConstraintLayout, slot 0, goes into mboundView0. The binding then
 * attaches itself to the root and sets a one-bit dirty flag that executeBindings clears without
 * updating any view, since setVariable keeps nothing.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class FragmentDiamondBindingImpl extends FragmentDiamondBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Worked mapping: block_4 is slot 6 here, and since block4 is the superclass's first
        // parameter, bindings[6] is the first view argument. A new id needs a new slot, a larger
        // size in mapBindings and an argument at its place in the superclass parameter list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coin_info_bg, 1);
        sViewsWithIds.put(R.id.section_4, 2);
        sViewsWithIds.put(R.id.tv_coin_total, 3);
        sViewsWithIds.put(R.id.iv_diamond, 4);
        sViewsWithIds.put(R.id.tv_coin_total_text, 5);
        sViewsWithIds.put(R.id.block_4, 6);
        sViewsWithIds.put(R.id.tv_free_coin_text, 7);
        sViewsWithIds.put(R.id.tv_free_coin, 8);
        sViewsWithIds.put(R.id.iv_coin_tip, 9);
        sViewsWithIds.put(R.id.tv_priority_use, 10);
        sViewsWithIds.put(R.id.ll_diamond_detail, 11);
        sViewsWithIds.put(R.id.btn_diamond_detail, 12);
        sViewsWithIds.put(R.id.shape_coin_package_bg, 13);
        sViewsWithIds.put(R.id.rcv_coin, 14);
        sViewsWithIds.put(R.id.rcv_pay, 15);
        sViewsWithIds.put(R.id.tv_pay, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDiamondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slot 0 for the root plus the 16 ids above; the size must exceed the highest
        // slot number, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentDiamondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's inflation tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than sets a bit; hasPendingBindings treats any nonzero value
                // as pending.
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

/*
 * Concrete binding for activity_pay_coin_pop. mapBindings fills a ten-slot array, with the root in
 * slot 0 and nine id-bearing views in slots 1 to 9. The constructor casts each slot to its type
 * and passes all ten views, root included, to the parent. It then tags the root and requests a
 * first pass. mDirtyFlags is the only binding state and changes only under the object's lock.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

// 实现类：布局中没有声明变量，绑定相关方法均为空实现
public class ActivityPayCoinPopBindingImpl extends ActivityPayCoinPopBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_main_bottom, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_test_countdown, 3);
        sViewsWithIds.put(R.id.ll_to_member_center, 4);
        sViewsWithIds.put(R.id.tv_user_coin_number, 5);
        sViewsWithIds.put(R.id.btn_buy_more, 6);
        sViewsWithIds.put(R.id.rcv_coin, 7);
        sViewsWithIds.put(R.id.rcv, 8);
        sViewsWithIds.put(R.id.tv_pay, 9);
    }

    /**
     * Starts nonzero so a pass is pending from construction onward.
     */
    public long mDirtyFlags = -1L;

    public ActivityPayCoinPopBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id rcv lands in keys[8] and becomes recyclerView, while
        // rcv_coin lands in keys[7] and becomes coinRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    public ActivityPayCoinPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] keys) {
        // Slot 0 feeds the parent's rootLayout, so this class declares no root field of its own.
        super(bindingComponent, root, 0,
                (com.hjq.shape.view.ShapeTextView) keys[6],
                (androidx.constraintlayout.widget.ConstraintLayout) keys[0],
                (com.hjq.shape.layout.ShapeConstraintLayout) keys[1],
                (com.hjq.shape.layout.ShapeLinearLayout) keys[4],
                (androidx.recyclerview.widget.RecyclerView) keys[8],
                (androidx.recyclerview.widget.RecyclerView) keys[7],
                (com.hjq.shape.view.ShapeTextView) keys[9],
                (android.widget.TextView) keys[3],
                (android.widget.TextView) keys[2],
                (android.widget.TextView) keys[5]);
        // Uses the rootLayout the parent constructor has just assigned from keys[0].
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, which only resets it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Defers the pass to the library instead of running executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so every id and value is ignored and true is
        // returned.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass, since no view is bound to data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0.
        return false;
    }
}

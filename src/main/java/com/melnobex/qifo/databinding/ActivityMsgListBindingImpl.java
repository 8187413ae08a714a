/*
 * Concrete binding for activity_msg_list. mapBindings fills a four-slot array: slot 0 holds the
 * root and slots 1 to 3 hold the views named in the id table. The constructor gives the views to
 * the parent, keeps the root as a ConstraintLayout, and starts with a pending pass. That pass only
 * clears mDirtyFlags.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

// 实现类：布局中没有声明变量，绑定相关方法均为空实现
public class ActivityMsgListBindingImpl extends ActivityMsgListBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rcv, 3);
    }

    /**
     * A nonzero start value means the binding is reported as pending until its first pass.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMsgListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds each id from the table in the inflated tree and stores the view in its
        // slot, so the title bar is in keys[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    public ActivityMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] keys) {
        super(bindingComponent, root, 0,
                (com.lanberia.common.layout.WrapRecyclerView) keys[3],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) keys[2],
                (com.lanberia.base.TitleBar) keys[1]);
        // Slot 0, which has no id entry, holds the root; the cast requires the root to be a
        // ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) keys[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, after the root's layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after invalidateAll and false after executeBindings; both writes take
            // this lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a later executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass touches no view and only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so false is always returned and no rebind follows.
        return false;
    }
}

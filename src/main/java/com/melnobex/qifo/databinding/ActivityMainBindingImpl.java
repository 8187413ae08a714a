/*
 * Concrete binding for activity_main. The library's mapBindings fills a five-slot array from the
 * inflated view tree, using the id table to place each view in its slot. The constructor passes
 * slots 1 to 4 to the parent and keeps slot 0 as its own root field. mDirtyFlags records whether a
 * binding pass is pending: invalidateAll sets it and asks for a rebind, and executeBindings clears
 * it without touching any view.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

// 实现类：布局中没有声明变量，绑定相关方法均为空实现
public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.main_bottom_view, 2);
        sViewsWithIds.put(R.id.view_member_entry, 3);
        sViewsWithIds.put(R.id.btn_test_entry, 4);
    }

    /**
     * Starts at -1 so hasPendingBindings already reports true before the first pass; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns one entry per slot; for example, the view
        // with id view_pager ends up in keys[1] and becomes viewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] keys) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) keys[4],
                (com.melnobex.qifo.widget.MainBottomView) keys[2],
                (com.melnobex.qifo.widget.MemberEntryView) keys[3],
                (androidx.viewpager2.widget.ViewPager2) keys[1]);
        // Slot 0 has no entry in the id table and holds the root, cast to FrameLayout, so the cast
        // fails if the layout's root is any other type.
        this.rootLayout = (android.widget.FrameLayout) keys[0];
        // Clears the root's layout tag after mapping, then setRootTag attaches this binding to the
        // root so DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran after the last executeBindings; the lock keeps this
            // read in step with writes from other threads.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id and value are accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to change, so this never asks for a
        // rebind.
        return false;
    }
}

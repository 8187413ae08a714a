/*
 * Concrete binding for activity_member_center. mapBindings places the root in slot 0 and the eight
 * id-bearing views in slots 1 to 8 of a nine-slot array. The constructor casts each slot to its
 * type and passes all of them, the root included, to the parent constructor, then tags the root
 * and requests the first pass. mDirtyFlags is the only binding state: it is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings, always under the object's lock.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

// 实现类：布局中没有声明变量，绑定相关方法均为空实现
public class ActivityMemberCenterBindingImpl extends ActivityMemberCenterBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.ll_test_entry, 5);
        sViewsWithIds.put(R.id.tv_test_scenario, 6);
        sViewsWithIds.put(R.id.tv_test_countdown, 7);
        sViewsWithIds.put(R.id.tv_test_alipay, 8);
    }

    /**
     * -1 counts as pending, so a binding is never reported clean before its first pass.
     */
    public long mDirtyFlags = -1L;

    public ActivityMemberCenterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id tv_test_alipay is placed in keys[8], which the next
        // constructor passes on as tvTestAlipay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    public ActivityMemberCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] keys) {
        // Slot 0 goes to the parent's rootLayout, so this class declares no root field of its own.
        super(bindingComponent, root, 0,
                (androidx.fragment.app.FragmentContainerView) keys[4],
                (android.widget.LinearLayout) keys[5],
                (androidx.constraintlayout.widget.ConstraintLayout) keys[0],
                (com.lanberia.base.StatusBarView) keys[1],
                (com.melnobex.qifo.widget.SingleSelectTabLayout) keys[3],
                (com.lanberia.base.TitleBar) keys[2],
                (android.widget.TextView) keys[8],
                (android.widget.TextView) keys[7],
                (android.widget.TextView) keys[6]);
        // Reads the rootLayout field the parent constructor has just filled from keys[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass that only clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so the id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0.
        return false;
    }
}

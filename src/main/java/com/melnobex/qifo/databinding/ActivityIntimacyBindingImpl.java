/*
 * Concrete binding for activity_intimacy. A single walk of the view tree fills ten slots, the root
 * ConstraintLayout is kept as mboundView0, and the other nine views go to the parent constructor.
 * With no variables or observable fields, a rebind only resets a dirty flag. invalidateAll sets
 * the flag and schedules a pass, executeBindings clears it, and hasPendingBindings reads it, all
 * under the lock on this.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityIntimacyBindingImpl extends ActivityIntimacyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 9; with the root in slot 0, mapBindings needs an
        // array of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_top, 1);
        sViewsWithIds.put(R.id.iv_bg_bottom, 2);
        sViewsWithIds.put(R.id.scv, 3);
        sViewsWithIds.put(R.id.cl_top_section, 4);
        sViewsWithIds.put(R.id.level_badge, 5);
        sViewsWithIds.put(R.id.rv_timeline, 6);
        sViewsWithIds.put(R.id.view_title_bg, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.level_badge_top, 9);
    }
    /**
     * The root ConstraintLayout from slot 0, which is distinct from clTopSection in slot 4.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntimacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityIntimacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters are alphabetical, so the first argument, clTopSection, reads
        // bindings[4], the slot R.id.cl_top_section received above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.melnobex.qifo.widget.IntimacyLevelBadge) bindings[5]
            , (com.melnobex.qifo.widget.IntimacyLevelBadge) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.lanberia.base.TitleBar) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    /**
     * With no binding expressions, a pass only resets the flag to 0.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

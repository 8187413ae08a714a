/*
 * Ties the fragment_library view tree to FragmentLibraryBinding. Each view with an id gets a fixed
 * slot, mapBindings fills a 13-slot array, and each slot is cast into the parent constructor. Slot
 * 0 is the root ConstraintLayout, and slots 1 to 12 come from the id table. No variables or
 * observables are bound, so the rebind cycle only sets and clears a dirty flag: invalidateAll
 * marks it, requestRebind schedules executeBindings, and executeBindings resets it.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class FragmentLibraryBindingImpl extends FragmentLibraryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.iv_banner maps to
     * slot 7, which the constructor casts to TopCropImageView for ivBanner.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.iv_vip_entry, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.ll_empty, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.iv_banner, 7);
        sViewsWithIds.put(R.id.pill_tab_switch, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.ranking_tab_layout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.ranking_view_pager, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is one root slot plus the twelve ids above. A new id with slot 13 would
        // need this count raised, or mapBindings would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observables are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.melnobex.qifo.widget.PillTabSwitchView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            , (com.melnobex.qifo.widget.MySmartRefreshLayout) bindings[4]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise this view as slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, and it schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings runs. It also returns true
            // before the constructor finishes, because the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so the value is dropped and every id is answered with true.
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
            // Clears the flag under the same lock that invalidateAll uses; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

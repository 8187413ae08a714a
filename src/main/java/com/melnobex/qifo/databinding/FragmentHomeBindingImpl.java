/*
 * Fills the home binding from an inflated view tree. A static table gives each id'd view a slot,
 * and mapBindings walks the tree to fill a 14-slot array, with slot 0 for the root. The second
 * constructor casts each slot into the parent's fields. Slot numbers follow the table, not the
 * parent's parameter order, so each cast is matched by index. With no variables or observed
 * fields, the only state is mDirtyFlags: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

@SuppressWarnings("unchecked")
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null because nothing is bound inside included layouts, so mapBindings has no include entries
     * to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, and every number here must match a cast
     * index in the constructor. For example, view_pager is 13, so bindings[13] is cast to
     * ViewPager2 and becomes viewPager.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shape_recommend_bg, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.ll_tab_container, 3);
        sViewsWithIds.put(R.id.iv_tab_recommend, 4);
        sViewsWithIds.put(R.id.indicator_recommend, 5);
        sViewsWithIds.put(R.id.iv_tab_chat, 6);
        sViewsWithIds.put(R.id.indicator_chat, 7);
        sViewsWithIds.put(R.id.iv_tab_simulator, 8);
        sViewsWithIds.put(R.id.indicator_simulator, 9);
        sViewsWithIds.put(R.id.iv_tab_theater, 10);
        sViewsWithIds.put(R.id.indicator_theater, 11);
        sViewsWithIds.put(R.id.iv_vip_entry, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
    }
    /**
     * Slot 0 of the bindings array, the top view of the layout, which the table above does not
     * list.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, made of the 13 ids in the table plus the root at slot 0. An id missing from
        // the tree leaves its slot null, and that null would reach a @NonNull field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.lanberia.base.StatusBarView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // If the root is not a ConstraintLayout, this cast throws a ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings reads the root's tag to place it in slot 0. Once mapping is done that tag is
        // cleared, and setRootTag then stores this binding on the root view so it can be found
        // from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first bind. Until this runs, the field holds all
        // bits set from its initializer.
        invalidateAll();
    }

    /**
     * The flag is written under the object lock so that hasPendingBindings and executeBindings,
     * which take the same lock, see a consistent value. requestRebind runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings has run. There are no child bindings
     * to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and any value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false, so no field change ever triggers a rebind. This matches the local field count
     * of 0 passed to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates no expressions and only clears the flag, which makes hasPendingBindings false
     * afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

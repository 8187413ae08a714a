/*
 * Concrete binding for the author-center layout. It looks up eleven views by id with mapBindings,
 * hands ten of them to the parent constructor and keeps the root ConstraintLayout itself. A single
 * dirty-flag word, guarded by synchronizing on this, records whether a bind pass is due. Since the
 * layout binds no variables, executeBindings just clears it.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

public class ActivityAuthorCenterBindingImpl extends ActivityAuthorCenterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 10; slot 0 is the root, which is why mapBindings is asked for 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.iv_head_img, 2);
        sViewsWithIds.put(R.id.tv_author_nick, 3);
        sViewsWithIds.put(R.id.tv_author_id, 4);
        sViewsWithIds.put(R.id.rcv, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.ll_top_author_info, 8);
        sViewsWithIds.put(R.id.iv_top_head_img, 9);
        sViewsWithIds.put(R.id.tv_top_author_nick, 10);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public ActivityAuthorCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityAuthorCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices mirror the table: rcv is 5, so bindings[5] becomes recyclerView, and
        // tv_top_author_nick is 10, so bindings[10] becomes topAuthorNickText.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TopCropImageView) bindings[2]
            , (TopCropImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[6]
            , (TitleBar) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
        // Clears the root's layout tag, then setRootTag attaches this binding to the root so it
        // can be found from the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to track; requestRebind then
                // schedules the pass that ends in executeBindings.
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
        // Every id is accepted and nothing is stored.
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
            // There are no expressions to evaluate, so only the flags are reset, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}

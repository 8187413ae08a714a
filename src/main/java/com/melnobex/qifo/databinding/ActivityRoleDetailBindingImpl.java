/*
 * Fills the role detail binding from the inflated tree. mapBindings places the root FrameLayout in
 * slot 0 and the mask, bottom sheet and banner in slots 1 to 3, and the constructor casts each
 * slot to the type its parent field expects. No variables are bound, so a rebind cycle only sets
 * and clears mDirtyFlags.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.melnobex.qifo.R;
import com.zhpan.bannerview.BannerViewPager;

public class ActivityRoleDetailBindingImpl extends ActivityRoleDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers need not follow layout order; only the constructor's indexes must agree
        // with them. For example, banner_view goes to slot 3 and becomes bannerView.
        sViewsWithIds.put(R.id.view_mask, 1);
        sViewsWithIds.put(R.id.bottom_sheet, 2);
        sViewsWithIds.put(R.id.banner_view, 3);
    }

    public ActivityRoleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: the root at 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityRoleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[3]
            , (ShapeFrameLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (View) bindings[1]
            );
        // Here the root is itself a parent field, rootLayout, so its tag is cleared through that
        // field instead of a separate root reference.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty so the scheduled pass and hasPendingBindings both see
                // work pending.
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
        // With no local fields there is nothing to observe, so this never triggers a rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass binds nothing and only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

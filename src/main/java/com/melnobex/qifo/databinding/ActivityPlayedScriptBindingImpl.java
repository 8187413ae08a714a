/*
 * Binds the played-script screen layout to typed view references, with no data variables and no
 * observable fields. The two-argument constructor walks the inflated tree with mapBindings into a
 * seven-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 6 hold the views keyed
 * in sViewsWithIds. The three-argument constructor then casts each slot to the type the parent
 * constructor expects. Rebinding is tracked only by mDirtyFlags: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.base.StatusBarView;
import com.lanberia.base.TitleBar;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

public class ActivityPlayedScriptBindingImpl extends ActivityPlayedScriptBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. These numbers must match the
        // indexes cast in the three-argument constructor; for example, R.id.rcv fills slot 5,
        // which is passed on as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.view_mask, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.rcv, 5);
        sViewsWithIds.put(R.id.ll_empty, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityPlayedScriptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers the root at slot 0 plus the six mapped ids, so the highest index, 6,
        // still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityPlayedScriptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TopCropImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (StatusBarView) bindings[1]
            , (TitleBar) bindings[4]
            , (View) bindings[3]
            );
        // The root is kept here because the parent binding declares no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it, so the view keeps no leftover marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding dirty, and requestRebind then schedules
                // executeBindings, which clears the flag again.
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
        // The local field count is 0, so there is nothing to observe and no field change ever asks
        // for a rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so a pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

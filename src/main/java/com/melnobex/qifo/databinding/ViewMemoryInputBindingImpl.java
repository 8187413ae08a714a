/*
 * Data binding for the memory input layout: it maps the layout's views into the fields of
 * ViewMemoryInputBinding and binds no variables. mapBindings fills a ten-slot array from the root
 * and the id table, and the second constructor casts each slot to its view type. invalidateAll
 * marks the binding dirty and schedules a rebind. executeBindings only clears that flag, since
 * there are no expressions to evaluate.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ViewMemoryInputBindingImpl extends ViewMemoryInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the slots follow the order of the binding's constructor parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.hsv_tag, 2);
        sViewsWithIds.put(R.id.iv_role_avatar, 3);
        sViewsWithIds.put(R.id.iv_user_avatar, 4);
        sViewsWithIds.put(R.id.ll_role, 5);
        sViewsWithIds.put(R.id.ll_tag_container, 6);
        sViewsWithIds.put(R.id.ll_tags, 7);
        sViewsWithIds.put(R.id.ll_user, 8);
        sViewsWithIds.put(R.id.tv_counter, 9);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public ViewMemoryInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: the root plus the nine ids in sViewsWithIds. A null sIncludes
        // means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewMemoryInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange never asking
        // for a rebind.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[3]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root's own tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first rebind is scheduled straight away, so hasPendingBindings is true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used. Any nonzero value makes hasPendingBindings
                // report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id is accepted and ignored, and returning true reports it as handled.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists here, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, because no view takes a value from a
            // variable.
            mDirtyFlags = 0;
        }
    }
}

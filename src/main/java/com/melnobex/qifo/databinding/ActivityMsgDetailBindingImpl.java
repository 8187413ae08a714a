/*
 * Concrete binding for activity_msg_detail. mapBindings fills a six-slot array, with the root in
 * slot 0 and the five id-bearing views in slots 1 to 5. The constructor passes the views to the
 * parent, keeps the root as a ConstraintLayout, tags it, and requests a first pass. That pass,
 * like every later one, only clears mDirtyFlags, because no view takes its value from data.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

// 实现类：布局中没有声明变量，绑定相关方法均为空实现
public class ActivityMsgDetailBindingImpl extends ActivityMsgDetailBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_created_at, 5);
    }

    /**
     * Begins at -1 so hasPendingBindings is true until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMsgDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id tv_created_at is stored in keys[5] and passed on as
        // tvCreatedAt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    public ActivityMsgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] keys) {
        super(bindingComponent, root, 0,
                (com.google.android.material.imageview.ShapeableImageView) keys[2],
                (com.lanberia.base.TitleBar) keys[1],
                (android.widget.TextView) keys[4],
                (android.widget.TextView) keys[5],
                (android.widget.TextView) keys[3]);
        // The root sits in slot 0 and must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) keys[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is taken under the same lock that invalidateAll and executeBindings use
            // when writing.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Asks the library to run executeBindings later, after the flag has been set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id is ignored and true is returned.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The only work of a binding pass is clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever triggers a rebind.
        return false;
    }
}

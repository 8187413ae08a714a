/*
 * Creates the feedback binding from an inflated tree. mapBindings walks the views under root and
 * places each one in a 24-slot array at the index sViewsWithIds gives its id, with the root in
 * slot 0. The array constructor casts each slot and forwards it in the parent constructor's
 * parameter order, not in slot order. With no variables or observed fields, the remaining methods
 * only track whether a rebind is pending, and executeBindings just clears that flag.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Field names differ from some ids. For example, R.id.tb_login_titleBar goes to slot 1 and
        // becomes titleBar, R.id.nsc goes to 2 for nestedScrollView, and R.id.rcv goes to 22 for
        // recyclerView.
        sViewsWithIds.put(R.id.tb_login_titleBar, 1);
        sViewsWithIds.put(R.id.nsc, 2);
        sViewsWithIds.put(R.id.tv_app_desc, 3);
        sViewsWithIds.put(R.id.tv_contact_title, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.tv_feedback_title, 6);
        sViewsWithIds.put(R.id.et_ime, 7);
        sViewsWithIds.put(R.id.tvNum, 8);
        sViewsWithIds.put(R.id.tv_image_title, 9);
        sViewsWithIds.put(R.id.gl_div1, 10);
        sViewsWithIds.put(R.id.gl_div2, 11);
        sViewsWithIds.put(R.id.rl_img1, 12);
        sViewsWithIds.put(R.id.iv_bg1, 13);
        sViewsWithIds.put(R.id.iv_delete1, 14);
        sViewsWithIds.put(R.id.rl_img2, 15);
        sViewsWithIds.put(R.id.iv_bg2, 16);
        sViewsWithIds.put(R.id.iv_delete2, 17);
        sViewsWithIds.put(R.id.rl_img3, 18);
        sViewsWithIds.put(R.id.iv_bg3, 19);
        sViewsWithIds.put(R.id.iv_delete3, 20);
        sViewsWithIds.put(R.id.cl_add_img, 21);
        sViewsWithIds.put(R.id.rcv, 22);
        sViewsWithIds.put(R.id.tv_next, 23);
    }

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 slots: the root at index 0 and the 23 id entries at 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument after the field count of 0 is bindings[21], clAddImg, so slot order
        // and parameter order differ. Changing either side means rechecking every cast.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[21]
            , (android.widget.EditText) bindings[7]
            , (com.lanberia.common.view.ClearEditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[12]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[18]
            , (com.lanberia.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            );
        // rootLayout is the root view itself, so clearing its tag removes the binding marker
        // before setRootTag records this binding on the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 1 and posts a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

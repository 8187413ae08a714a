/*
 * Concrete binding for activity_login_email. One walk of the view tree fills sixteen slots, and
 * the views are cast into the parent constructor, with the root itself serving as clRoot. The
 * layout binds no variables or observable fields, so the rebind cycle only tracks a dirty flag.
 * The constructor sets it via invalidateAll, requestRebind schedules executeBindings, and
 * executeBindings clears it, all under the lock on this.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityLoginEmailBindingImpl extends ActivityLoginEmailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fifteen ids fill slots 1 to 15; the root takes slot 0, which makes 16 the array size
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.bg_email, 3);
        sViewsWithIds.put(R.id.tv_email_title, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.bg_email_sms, 6);
        sViewsWithIds.put(R.id.tv_sms_title, 7);
        sViewsWithIds.put(R.id.et_login_code, 8);
        sViewsWithIds.put(R.id.cv_register_countdown, 9);
        sViewsWithIds.put(R.id.ll_privacy, 10);
        sViewsWithIds.put(R.id.iv_agree_privacy, 11);
        sViewsWithIds.put(R.id.tv_privacy_policy, 12);
        sViewsWithIds.put(R.id.tv_user_agreement, 13);
        sViewsWithIds.put(R.id.tv_guest_login, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
    }

    public ActivityLoginEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityLoginEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot mapped above, in the parent's alphabetical order. etPhone, the
        // sixth argument, reads bindings[5] from R.id.et_phone, while clRoot reads slot 0 because
        // it is the root.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (com.hjq.shape.view.ShapeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lanberia.common.view.CountdownView) bindings[9]
            , (com.lanberia.common.view.ClearEditText) bindings[8]
            , (com.lanberia.common.view.ClearEditText) bindings[5]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.lanberia.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // clRoot is the root itself, so its layout tag is cleared here, and setRootTag then ties
        // the root to this binding.
        this.clRoot.setTag(null);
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

    /**
     * No variables exist; any id is accepted without storing anything.
     */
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
     * Resets the dirty flag; with no expressions, no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

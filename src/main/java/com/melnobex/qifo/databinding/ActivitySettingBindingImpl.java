/*
 * Holds the views of the settings screen and binds them once when the screen is built. mapBindings
 * walks the inflated tree and uses the static id-to-slot table to place each tagged view in an
 * array. The array constructor then casts each slot into the typed fields that the abstract parent
 * declares. No variables or observed fields exist here, so the dirty flag only records whether a
 * bind is pending. invalidateAll sets that flag and executeBindings clears it.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so that any check made before the constructor's invalidateAll
     * reports pending work. After that, only bit 0 is ever set.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill
        // 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.sb_email, 5);
        sViewsWithIds.put(R.id.sb_invitation_code, 6);
        sViewsWithIds.put(R.id.sb_clear, 7);
        sViewsWithIds.put(R.id.sb_entry_feedback, 8);
        sViewsWithIds.put(R.id.sb_about_me, 9);
        sViewsWithIds.put(R.id.sb_logout_account, 10);
        sViewsWithIds.put(R.id.sb_update, 11);
        sViewsWithIds.put(R.id.tv_next, 12);
    }
    
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot in sViewsWithIds plus the root slot. If a view is added to the
        // table without raising this count, mapBindings would have no slot to put it in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order. For example, the
        // first view argument is slot 2 (iv_avatar) and the second is slot 9 (sb_about_me). A
        // wrong index makes the cast throw ClassCastException here or binds the wrong view. The 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.lanberia.common.view.SettingBar) bindings[9]
            , (com.lanberia.common.view.SettingBar) bindings[7]
            , (com.lanberia.common.view.SettingBar) bindings[5]
            , (com.lanberia.common.view.SettingBar) bindings[8]
            , (com.lanberia.common.view.SettingBar) bindings[6]
            , (com.lanberia.common.view.SettingBar) bindings[10]
            , (com.lanberia.common.view.SettingBar) bindings[11]
            , (com.lanberia.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapping is done. setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks on this binding, so hasPendingBindings and
        // executeBindings never see a half-updated value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id and stores nothing, since there are no variable fields to
            // assign.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding only resets the flag.
            // hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

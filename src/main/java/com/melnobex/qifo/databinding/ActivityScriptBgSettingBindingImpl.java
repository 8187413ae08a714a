/*
 * Fills the script background setting binding from the inflated tree. mapBindings builds a
 * twenty-one-slot array with the root ConstraintLayout at 0 and twenty id-keyed views at 1 to 20,
 * and the constructor casts each slot into the matching parent parameter. No data variables exist,
 * so the only state is mDirtyFlags: it is set on construction and by invalidateAll and cleared by
 * executeBindings.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;

public class ActivityScriptBgSettingBindingImpl extends ActivityScriptBgSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps twenty ids to slots 1 to 20, leaving slot 0 for the root. Each number must match
        // one cast below; for example, iv_bg_solid goes to slot 11, which becomes ivBgSolid.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_bottom, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.ll_bg_options, 4);
        sViewsWithIds.put(R.id.cl_opt_default, 5);
        sViewsWithIds.put(R.id.fl_card_default, 6);
        sViewsWithIds.put(R.id.iv_bg_default, 7);
        sViewsWithIds.put(R.id.bg_stroke_default, 8);
        sViewsWithIds.put(R.id.cl_opt_solid, 9);
        sViewsWithIds.put(R.id.fl_card_solid, 10);
        sViewsWithIds.put(R.id.iv_bg_solid, 11);
        sViewsWithIds.put(R.id.bg_stroke_solid, 12);
        sViewsWithIds.put(R.id.cl_opt_user, 13);
        sViewsWithIds.put(R.id.fl_card_user, 14);
        sViewsWithIds.put(R.id.iv_bg_user, 15);
        sViewsWithIds.put(R.id.fl_add, 16);
        sViewsWithIds.put(R.id.iv_user_bg_replace, 17);
        sViewsWithIds.put(R.id.iv_user_bg_big, 18);
        sViewsWithIds.put(R.id.bg_stroke_user, 19);
        sViewsWithIds.put(R.id.tv_save_bg, 20);
    }

    public ActivityScriptBgSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 equals the root plus the twenty mapped ids, so index 20, used by tv_save_bg, still
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityScriptBgSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, the first
        // argument reads slot 8 for bgStrokeDefault, and the fifth reads slot 0, the root, for
        // clTopBar.
        super(bindingComponent, root, 0
            , (ShapeView) bindings[8]
            , (ShapeView) bindings[12]
            , (ShapeView) bindings[19]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (ShapeFrameLayout) bindings[16]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[14]
            , (ShapeableImageView) bindings[7]
            , (ShapeableImageView) bindings[11]
            , (ShapeableImageView) bindings[15]
            , (ImageView) bindings[3]
            , (ImageView) bindings[18]
            , (ImageView) bindings[17]
            , (ConstraintLayout) bindings[4]
            , (ShapeTextView) bindings[20]
            , (TextView) bindings[2]
            );
        // The root is the parent field clTopBar, so its mapping tag is cleared through that field.
        this.clTopBar.setTag(null);
        // Records this binding on the root view so later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so a rebind is pending, then requestRebind schedules the pass that
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, which is from construction until the
            // first executeBindings.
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
        // There are no local fields, so no change notification can mark this binding dirty.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view receives a bound value, so running a pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

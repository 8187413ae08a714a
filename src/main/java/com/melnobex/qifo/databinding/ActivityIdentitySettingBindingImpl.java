/*
 * Concrete binding for activity_identity_setting. It walks the inflated view tree once, puts each
 * view that has an id into a fixed slot, and passes the slots to the parent constructor. The
 * layout binds no variables or observable fields, so the rebind cycle only tracks a dirty flag.
 * The constructor sets the flag through invalidateAll, requestRebind schedules executeBindings,
 * and executeBindings clears it without touching any view. hasPendingBindings reads that flag
 * under the same lock the other two use.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityIdentitySettingBindingImpl extends ActivityIdentitySettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are bound, so mapBindings receives no included-layout table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root view,
        // so the ids start at 1, and the highest, 16, fixes the array size of 17 used in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_script_name, 3);
        sViewsWithIds.put(R.id.et_user_name, 4);
        sViewsWithIds.put(R.id.sfl_boy_unselected, 5);
        sViewsWithIds.put(R.id.sfl_boy_selected, 6);
        sViewsWithIds.put(R.id.sfl_girl_unselected, 7);
        sViewsWithIds.put(R.id.sfl_girl_selected, 8);
        sViewsWithIds.put(R.id.sfl_other_unselected, 9);
        sViewsWithIds.put(R.id.sfl_other_selected, 10);
        sViewsWithIds.put(R.id.tv_user_intro_now_length, 11);
        sViewsWithIds.put(R.id.tv_user_intro_max_length, 12);
        sViewsWithIds.put(R.id.et_user_intro, 13);
        sViewsWithIds.put(R.id.fl_save, 14);
        sViewsWithIds.put(R.id.shape_bg_save, 15);
        sViewsWithIds.put(R.id.tv_save_text, 16);
    }

    public ActivityIdentitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[17] by walking root: the root goes in slot 0, and each view
        // whose id appears in sViewsWithIds goes in its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityIdentitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's alphabetical parameter order, not slot order. etUserIntro
        // comes first but reads bindings[13], because R.id.et_user_intro was mapped to 13 above.
        // The 0 is the observable field count, since nothing here is observed.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeEditText) bindings[13]
            , (com.hjq.shape.view.ShapeEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.hjq.shape.view.ShapeView) bindings[15]
            , (com.lanberia.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // llRootView is the root itself (slot 0), so its layout tag is cleared here. setRootTag
        // then stores this binding on the root, so DataBindingUtil.getBinding(root) can find it.
        this.llRootView.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags field initializer, because field initializers execute right
        // after super returns. It replaces the all-ones start value with 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, so the write cannot interleave with executeBindings clearing the
        // flag or hasPendingBindings reading it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a binding pass rather than running executeBindings
        // immediately.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, then false until
     * invalidateAll runs again; nothing else here sets the flag.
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
     * The layout declares no variables, so nothing is stored, and the result is true for every
     * variableId and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change can ask
     * for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions, so this only clears the flag. For example, construction
     * leaves 0x1, this sets 0, and hasPendingBindings then returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set; the constructor's invalidateAll replaces that with 0x1 before
     * construction finishes.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the user-info settings layout to Java fields. The constructor maps the inflated view tree
 * into a 22-slot array, hands the typed views to the superclass, registers itself on the root view
 * and schedules a first pass. The layout holds no variables or observed fields. The dirty-flag
 * methods therefore only track whether a pass is pending, and executeBindings clears that flag
 * without touching any view. Every flag read and write happens inside synchronized(this).
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivityUserInfoSettingBindingImpl extends ActivityUserInfoSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Ids run 1 to 21 because slot 0 is
        // kept for the layout root, which is why mapBindings gets a size of 22. A new view with an
        // id needs a line here, a larger size and a matching superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.iv_change_img, 3);
        sViewsWithIds.put(R.id.ll_nickname_container, 4);
        sViewsWithIds.put(R.id.tv_user_name_text, 5);
        sViewsWithIds.put(R.id.et_user_nick, 6);
        sViewsWithIds.put(R.id.tv_user_name_now_length, 7);
        sViewsWithIds.put(R.id.tv_user_name_max_length, 8);
        sViewsWithIds.put(R.id.ll_bio_container, 9);
        sViewsWithIds.put(R.id.tv_user_intro_text, 10);
        sViewsWithIds.put(R.id.et_user_sign, 11);
        sViewsWithIds.put(R.id.tv_user_intro_now_length, 12);
        sViewsWithIds.put(R.id.tv_user_intro_max_length, 13);
        sViewsWithIds.put(R.id.tv_script_gender, 14);
        sViewsWithIds.put(R.id.ll_card_boy, 15);
        sViewsWithIds.put(R.id.cb_check_boy, 16);
        sViewsWithIds.put(R.id.ll_card_girl, 17);
        sViewsWithIds.put(R.id.cb_check_girl, 18);
        sViewsWithIds.put(R.id.ll_card_all, 19);
        sViewsWithIds.put(R.id.cb_check_other, 20);
        sViewsWithIds.put(R.id.tv_save, 21);
    }

    public ActivityUserInfoSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityUserInfoSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. linearLayout
        // takes slot 0 because it is the layout root. Each cast must match the view's type in the
        // layout, or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[19]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (com.lanberia.base.TitleBar) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag the root received during inflation, so that setRootTag can then attach
        // this binding to the root view for later lookups from it.
        this.linearLayout.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones (-1). invalidateAll
        // overwrites it with 1 and asks for a rebind, so a pass is reported pending from
        // construction on.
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
            // Worked values: -1 right after field initialization, 1 after invalidateAll, 0 after
            // executeBindings; only the last returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing: for any id and value, null included, the call returns true and the
        // binding is unchanged.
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
            // Clearing the flag is the whole pass, since no expression writes to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

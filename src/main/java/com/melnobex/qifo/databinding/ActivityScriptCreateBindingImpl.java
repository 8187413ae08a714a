/*
 * Concrete binding for the script-create layout: it finds the views that have ids through a fixed
 * table of id-to-slot entries, fills the parent's fields from those slots, and then keeps a single
 * word of dirty flags. During construction, mapBindings runs over the inflated root to build a
 * 55-slot array. The constructor passes typed casts of the slots to the parent constructor, tags
 * the root and marks the binding dirty. No variables or observable fields are declared, so
 * executeBindings writes nothing to the views and only clears the flags that hasPendingBindings
 * reports.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivityScriptCreateBindingImpl extends ActivityScriptCreateBinding {

    /**
     * Null here means mapBindings resolves no included layouts for this binding.
     */
    @SuppressWarnings("unused")
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. No id maps to slot 0, because
     * mapBindings puts the root there; the ids fill slots 1 to 54.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once when the class loads. The slot numbers here and the indexes cast in the
        // constructor must agree: R.id.et_intro goes to slot 29, which is cast to ShapeEditText
        // and stored as introEdit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_script_detail, 1);
        sViewsWithIds.put(R.id.nsv_content, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.ll_fail_tip, 4);
        sViewsWithIds.put(R.id.tv_fail_reason, 5);
        sViewsWithIds.put(R.id.ll_author_msg, 6);
        sViewsWithIds.put(R.id.tv_author_msg_title, 7);
        sViewsWithIds.put(R.id.tv_author_msg_check, 8);
        sViewsWithIds.put(R.id.iv_author_msg_close, 9);
        sViewsWithIds.put(R.id.tv_avatar_title, 10);
        sViewsWithIds.put(R.id.cl_add_img, 11);
        sViewsWithIds.put(R.id.cl_script_top, 12);
        sViewsWithIds.put(R.id.iv_bg_small, 13);
        sViewsWithIds.put(R.id.tv_clear_img, 14);
        sViewsWithIds.put(R.id.tv_name_label, 15);
        sViewsWithIds.put(R.id.v_name_divider, 16);
        sViewsWithIds.put(R.id.et_name_temp, 17);
        sViewsWithIds.put(R.id.tv_name_count, 18);
        sViewsWithIds.put(R.id.cet_name, 19);
        sViewsWithIds.put(R.id.tv_gender_label, 20);
        sViewsWithIds.put(R.id.cl_boy_unselected, 21);
        sViewsWithIds.put(R.id.cl_boy_selected, 22);
        sViewsWithIds.put(R.id.cl_girl_unselected, 23);
        sViewsWithIds.put(R.id.cl_girl_selected, 24);
        sViewsWithIds.put(R.id.cl_other_unselected, 25);
        sViewsWithIds.put(R.id.cl_other_selected, 26);
        sViewsWithIds.put(R.id.tv_intro_title, 27);
        sViewsWithIds.put(R.id.tv_intro_count, 28);
        sViewsWithIds.put(R.id.et_intro, 29);
        sViewsWithIds.put(R.id.ll_intro_update_tip, 30);
        sViewsWithIds.put(R.id.tv_intro_update_tip, 31);
        sViewsWithIds.put(R.id.tv_role_setting_title, 32);
        sViewsWithIds.put(R.id.tv_role_setting_count, 33);
        sViewsWithIds.put(R.id.ll_role_setting_update_tip, 34);
        sViewsWithIds.put(R.id.tv_role_setting_update_tip, 35);
        sViewsWithIds.put(R.id.et_role_setting, 36);
        sViewsWithIds.put(R.id.tv_open_remark_title, 37);
        sViewsWithIds.put(R.id.tv_open_remark_count, 38);
        sViewsWithIds.put(R.id.et_open_remark, 39);
        sViewsWithIds.put(R.id.select_tag_role_category, 40);
        sViewsWithIds.put(R.id.share_tag_tag, 41);
        sViewsWithIds.put(R.id.ll_open_disclosure, 42);
        sViewsWithIds.put(R.id.tv_visibility_title, 43);
        sViewsWithIds.put(R.id.ll_visibility_options, 44);
        sViewsWithIds.put(R.id.stv_open_public, 45);
        sViewsWithIds.put(R.id.stv_open_private, 46);
        sViewsWithIds.put(R.id.tv_power_setting, 47);
        sViewsWithIds.put(R.id.nav_bar, 48);
        sViewsWithIds.put(R.id.title_bar, 49);
        sViewsWithIds.put(R.id.iv_back, 50);
        sViewsWithIds.put(R.id.tv_save_draft, 51);
        sViewsWithIds.put(R.id.fl_save, 52);
        sViewsWithIds.put(R.id.shape_bg_save, 53);
        sViewsWithIds.put(R.id.tv_save_text, 54);
    }

    /**
     * 55 is the slot count: the root at 0 plus 54 ids. It must stay one more than the highest slot
     * in sViewsWithIds, or the table's last entries have no room.
     */
    public ActivityScriptCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    public ActivityScriptCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. The casts follow
        // the parent constructor's parameter order, not slot order; that is why bindings[19] comes
        // first, since cetName is the first view parameter.
        super(bindingComponent, root, 0
            , (com.melnobex.qifo.widget.CustomEditTextView) bindings[19]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.hjq.shape.view.ShapeEditText) bindings[29]
            , (android.widget.EditText) bindings[17]
            , (com.hjq.shape.view.ShapeEditText) bindings[39]
            , (com.hjq.shape.view.ShapeEditText) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[50]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[13]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[44]
            , (com.lanberia.base.NavBarView) bindings[48]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melnobex.qifo.widget.TagSelectView) bindings[40]
            , (com.hjq.shape.view.ShapeView) bindings[53]
            , (com.melnobex.qifo.widget.SingleShareTagReadView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (com.lanberia.base.TitleBar) bindings[49]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (com.hjq.shape.view.ShapeTextView) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[16]
            );
        // Clears any tag left on the root view by inflation before setRootTag registers this
        // binding on it, which lets DataBindingUtil.getBinding(root) return this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer ran after super returned and set every bit of mDirtyFlags; this
        // call narrows the flags to the single bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, since nothing else is bound; any nonzero value means
                // a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules a pass that ends in executeBindings
        // instead of running it inline here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write, so a
        // concurrent update is seen either fully or not at all.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; the result is true for every variableId, whatever value is
        // passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there is no observed field whose change
        // could be reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flags; no view property is written here, so all view state comes
        // from code that uses the fields directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     * The constructor replaces this with 0x1 through invalidateAll straight after the super call.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the inflated layout's views to the view fields of ActivityScriptTalkMultiBinding. A
 * static table gives each view id a slot. The constructor has mapBindings fill a 56-slot array
 * from the root and passes slots 1 to 55 to the superclass in its parameter order. Slot 0, the
 * root FrameLayout, stays in this class. No variables or observable fields are bound, so the only
 * state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityScriptTalkMultiBindingImpl extends ActivityScriptTalkMultiBinding  {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the bindings array. Slots run from 1 to 55, and slot 0 is
        // kept for the root, which is found without an entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_script_bg, 2);
        sViewsWithIds.put(R.id.iv_speak, 3);
        sViewsWithIds.put(R.id.iv_script_bg_top, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_script_role_name, 6);
        sViewsWithIds.put(R.id.ll_diamond, 7);
        sViewsWithIds.put(R.id.tv_diamond_count, 8);
        sViewsWithIds.put(R.id.iv_diamond_count_add, 9);
        sViewsWithIds.put(R.id.iv_identity_setting, 10);
        sViewsWithIds.put(R.id.view_dark_mode_bg, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.cl_script_talk, 13);
        sViewsWithIds.put(R.id.iv_script_bg_bottom, 14);
        sViewsWithIds.put(R.id.view_input_bootom, 15);
        sViewsWithIds.put(R.id.rcv, 16);
        sViewsWithIds.put(R.id.hsv_bottom_area, 17);
        sViewsWithIds.put(R.id.ll_bottom_area, 18);
        sViewsWithIds.put(R.id.fl_vip_entry, 19);
        sViewsWithIds.put(R.id.pag_vip_entry, 20);
        sViewsWithIds.put(R.id.view_vip_entry_dark_mask, 21);
        sViewsWithIds.put(R.id.tv_talk_mode_btn, 22);
        sViewsWithIds.put(R.id.cl_input, 23);
        sViewsWithIds.put(R.id.input_bg, 24);
        sViewsWithIds.put(R.id.et_content, 25);
        sViewsWithIds.put(R.id.view_input_right_split, 26);
        sViewsWithIds.put(R.id.iv_bracket, 27);
        sViewsWithIds.put(R.id.ll_input_icons, 28);
        sViewsWithIds.put(R.id.iv_tip, 29);
        sViewsWithIds.put(R.id.iv_add, 30);
        sViewsWithIds.put(R.id.iv_send, 31);
        sViewsWithIds.put(R.id.ll_bottom, 32);
        sViewsWithIds.put(R.id.ll_content_1, 33);
        sViewsWithIds.put(R.id.v_bar_1, 34);
        sViewsWithIds.put(R.id.iv_tip_copy_1, 35);
        sViewsWithIds.put(R.id.tv_tip_content_1, 36);
        sViewsWithIds.put(R.id.iv_tip_detail_1, 37);
        sViewsWithIds.put(R.id.ll_content_2, 38);
        sViewsWithIds.put(R.id.v_bar_2, 39);
        sViewsWithIds.put(R.id.iv_tip_copy_2, 40);
        sViewsWithIds.put(R.id.tv_tip_content_2, 41);
        sViewsWithIds.put(R.id.iv_tip_detail_2, 42);
        sViewsWithIds.put(R.id.ll_content_3, 43);
        sViewsWithIds.put(R.id.v_bar_3, 44);
        sViewsWithIds.put(R.id.iv_tip_copy_3, 45);
        sViewsWithIds.put(R.id.tv_tip_content_3, 46);
        sViewsWithIds.put(R.id.iv_tip_detail_3, 47);
        sViewsWithIds.put(R.id.ll_pag_tip, 48);
        sViewsWithIds.put(R.id.pag_tip1, 49);
        sViewsWithIds.put(R.id.pag_tip2, 50);
        sViewsWithIds.put(R.id.pag_tip3, 51);
        sViewsWithIds.put(R.id.ll_more_function_content, 52);
        sViewsWithIds.put(R.id.tv_more_refresh, 53);
        sViewsWithIds.put(R.id.tv_more_bg, 54);
        sViewsWithIds.put(R.id.pag_update_success, 55);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * 56 is the slot count, one more than the highest slot in sViewsWithIds (55). If a slot is
     * added there, this count must grow with it or mapBindings overruns the array.
     */
    public ActivityScriptTalkMultiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    public ActivityScriptTalkMultiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the first
        // is slot 23 (cl_input). Each of slots 1 to 55 is passed exactly once. A cast throws
        // ClassCastException if the layout puts a different view type at that id. The 0 tells
        // ViewDataBinding there are no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (com.hjq.shape.view.ShapeView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[14]
            , (com.hjq.shape.view.ShapeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[33]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[38]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[43]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (org.libpag.PAGImageView) bindings[49]
            , (org.libpag.PAGImageView) bindings[50]
            , (org.libpag.PAGImageView) bindings[51]
            , (org.libpag.PAGImageView) bindings[55]
            , (org.libpag.PAGImageView) bindings[20]
            , (com.melnobex.qifo.widget.FadeTopRecyclerView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[54]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[53]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[26]
            , (com.hjq.shape.view.ShapeView) bindings[21]
            );
        // Slot 0 is the root FrameLayout itself, kept in this class's own field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the tag is free once mapping is
        // done.
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on root, which is how DataBindingUtil.getBinding(root)
        // finds it later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings; until that runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * Assigns the single dirty bit 0x1 outright rather than OR-ing it in, since no other bits are
     * used, then asks the library to schedule a rebind. The write is locked because the rebind may
     * run on another thread.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags. The lock makes the
     * read of this 64-bit field consistent with locked writes from other threads.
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
     * Accepts any id and object and reports success without storing anything, since this class has
     * no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (local field count 0), so no change ever asks for a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so executing bindings only clears the dirty flags,
     * ending the pending state that invalidateAll began.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

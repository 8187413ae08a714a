/*
 * Concrete binding for R.layout.activity_script_talk: it maps the inflated tree into a 74-slot
 * array and passes each slot, cast to its view type, to the superclass fields, keeping the
 * FrameLayout root in rootLayout. sViewsWithIds decides which view lands in which slot;
 * mapBindings fills the array from it, and the constructor reads slots by index in the superclass
 * parameter order. With no variables, expressions or includes, the rebind cycle only sets and
 * clears mDirtyFlags: invalidateAll sets bit 0 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivityScriptTalkBindingImpl extends ActivityScriptTalkBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are given binding slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array; slot 0 is left for the root, so numbering
     * starts at 1 and runs to 73 with no gaps.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_script_bg, 2);
        sViewsWithIds.put(R.id.iv_script_bg_top, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_script_role_name, 5);
        sViewsWithIds.put(R.id.ll_diamond, 6);
        sViewsWithIds.put(R.id.tv_diamond_count, 7);
        sViewsWithIds.put(R.id.iv_diamond_count_add, 8);
        sViewsWithIds.put(R.id.iv_identity_setting, 9);
        sViewsWithIds.put(R.id.view_dark_mode_bg, 10);
        sViewsWithIds.put(R.id.refresh_layout, 11);
        sViewsWithIds.put(R.id.cl_script_talk, 12);
        sViewsWithIds.put(R.id.iv_script_bg_bottom, 13);
        // The id is spelled view_input_bootom; slot 14 is passed on as viewInputBottom.
        sViewsWithIds.put(R.id.view_input_bootom, 14);
        // rcv at slot 15 becomes the superclass recyclerView field.
        sViewsWithIds.put(R.id.rcv, 15);
        sViewsWithIds.put(R.id.hsv_bottom_area, 16);
        sViewsWithIds.put(R.id.ll_bottom_area, 17);
        sViewsWithIds.put(R.id.fl_vip_entry, 18);
        sViewsWithIds.put(R.id.pag_vip_entry, 19);
        sViewsWithIds.put(R.id.view_vip_entry_dark_mask, 20);
        sViewsWithIds.put(R.id.tv_talk_mode_btn, 21);
        sViewsWithIds.put(R.id.ll_api_controlled_items, 22);
        sViewsWithIds.put(R.id.tv_memory_book, 23);
        sViewsWithIds.put(R.id.tv_memory_count, 24);
        sViewsWithIds.put(R.id.tv_send_gift, 25);
        sViewsWithIds.put(R.id.cl_input, 26);
        sViewsWithIds.put(R.id.input_bg, 27);
        sViewsWithIds.put(R.id.et_content, 28);
        sViewsWithIds.put(R.id.view_input_right_split, 29);
        sViewsWithIds.put(R.id.iv_bracket, 30);
        sViewsWithIds.put(R.id.ll_input_icons, 31);
        sViewsWithIds.put(R.id.iv_tip, 32);
        sViewsWithIds.put(R.id.iv_add, 33);
        sViewsWithIds.put(R.id.iv_send, 34);
        sViewsWithIds.put(R.id.view_intimacy_show, 35);
        sViewsWithIds.put(R.id.cl_night_mode_pop_entry, 36);
        sViewsWithIds.put(R.id.pag_night_entry_bg, 37);
        sViewsWithIds.put(R.id.tv_night_mode_time, 38);
        sViewsWithIds.put(R.id.iv_night_entry_close, 39);
        sViewsWithIds.put(R.id.cl_night_mode_talk_entry, 40);
        sViewsWithIds.put(R.id.pag_night_entry_talk_mode, 41);
        sViewsWithIds.put(R.id.tv_night_mode_time_talk, 42);
        sViewsWithIds.put(R.id.tv_test, 43);
        sViewsWithIds.put(R.id.ll_rewrite, 44);
        sViewsWithIds.put(R.id.view_rewrite, 45);
        sViewsWithIds.put(R.id.iv_rewrite_close, 46);
        sViewsWithIds.put(R.id.et_rewrite, 47);
        sViewsWithIds.put(R.id.iv_rewrite_send, 48);
        sViewsWithIds.put(R.id.ll_bottom, 49);
        sViewsWithIds.put(R.id.ll_content_1, 50);
        sViewsWithIds.put(R.id.v_bar_1, 51);
        sViewsWithIds.put(R.id.iv_tip_copy_1, 52);
        sViewsWithIds.put(R.id.tv_tip_content_1, 53);
        sViewsWithIds.put(R.id.iv_tip_detail_1, 54);
        sViewsWithIds.put(R.id.ll_content_2, 55);
        sViewsWithIds.put(R.id.v_bar_2, 56);
        sViewsWithIds.put(R.id.iv_tip_copy_2, 57);
        sViewsWithIds.put(R.id.tv_tip_content_2, 58);
        sViewsWithIds.put(R.id.iv_tip_detail_2, 59);
        sViewsWithIds.put(R.id.ll_content_3, 60);
        sViewsWithIds.put(R.id.v_bar_3, 61);
        sViewsWithIds.put(R.id.iv_tip_copy_3, 62);
        sViewsWithIds.put(R.id.tv_tip_content_3, 63);
        sViewsWithIds.put(R.id.iv_tip_detail_3, 64);
        sViewsWithIds.put(R.id.ll_pag_tip, 65);
        sViewsWithIds.put(R.id.pag_tip1, 66);
        sViewsWithIds.put(R.id.pag_tip2, 67);
        sViewsWithIds.put(R.id.pag_tip3, 68);
        sViewsWithIds.put(R.id.ll_more_function_content, 69);
        // Slots 70–72 hold tv_more_refresh, tv_more_gift and tv_more_bg; the constructor passes
        // them reversed (72, 71, 70) to fill llMoreBg, llMoreGift and llMoreRefresh.
        sViewsWithIds.put(R.id.tv_more_refresh, 70);
        sViewsWithIds.put(R.id.tv_more_gift, 71);
        sViewsWithIds.put(R.id.tv_more_bg, 72);
        sViewsWithIds.put(R.id.pag_update_success, 73);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityScriptTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 74 is root slot 0 plus the 73 mapped ids; adding an id means raising this count to at
        // least the new highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    public ActivityScriptTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, none here. The views follow the
        // superclass parameter order, not slot order, so each index must match the id it was given
        // above; e.g. the first view, clInput, reads bindings[26], the slot of R.id.cl_input.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[28]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[47]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.HorizontalScrollView) bindings[16]
            , (com.hjq.shape.view.ShapeView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[17]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[50]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[55]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[60]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[44]
            , (org.libpag.PAGImageView) bindings[37]
            , (org.libpag.PAGImageView) bindings[41]
            , (org.libpag.PAGImageView) bindings[66]
            , (org.libpag.PAGImageView) bindings[67]
            , (org.libpag.PAGImageView) bindings[68]
            , (org.libpag.PAGImageView) bindings[73]
            , (org.libpag.PAGImageView) bindings[19]
            , (com.melnobex.qifo.widget.FadeTopRecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[23]
            , (com.hjq.shape.view.ShapeTextView) bindings[24]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[72]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[71]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[70]
            , (com.hjq.shape.view.ShapeTextView) bindings[38]
            , (com.hjq.shape.view.ShapeTextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[25]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[29]
            , (com.melnobex.qifo.widget.IntimacyShowView) bindings[35]
            , (android.view.View) bindings[45]
            , (com.hjq.shape.view.ShapeView) bindings[20]
            );
        // Slot 0 is not in sViewsWithIds and is read here as the root; the cast means the layout's
        // root must be a FrameLayout or this throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's view tag after mapping, before the next line registers this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once all fields are assigned; mDirtyFlags already holds its all-ones initial
        // value here, which invalidateAll replaces with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; until that runs,
        // hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock invalidateAll and executeBindings use to write it, so
        // a caller on another thread sees the latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags: the layout has no expressions, so there is nothing to write to
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

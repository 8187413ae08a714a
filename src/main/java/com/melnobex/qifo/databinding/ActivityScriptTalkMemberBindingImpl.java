/*
 * Implements the member-talk binding by walking the inflated view tree once and filling the
 * abstract type's fields. A static table maps each view id to a slot in an array of 51. The
 * constructor asks mapBindings to fill that array, casts each slot into the superclass
 * constructor, tags the root, and marks the binding dirty. There are no variables or observed
 * fields, so the dirty-flag methods only record whether executeBindings has run since the last
 * invalidation.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

/**
 * Binding logic is empty because the layout binds no expressions; only the view lookup in the
 * constructors does real work.
 */
public class ActivityScriptTalkMemberBindingImpl extends ActivityScriptTalkMemberBinding  {

    /**
     * Null because no included layouts need their own bindings, so mapBindings handles only plain
     * views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is absent because it holds the root
     * FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 50 with no gaps. Adding a view with an id means adding slot 51 here
        // and raising the 51 passed to mapBindings to 52.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_script_bg, 2);
        sViewsWithIds.put(R.id.iv_script_bg_top, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_script_role_name, 5);
        sViewsWithIds.put(R.id.iv_identity_setting, 6);
        sViewsWithIds.put(R.id.view_dark_mode_bg, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.cl_script_talk, 9);
        sViewsWithIds.put(R.id.iv_script_bg_bottom, 10);
        sViewsWithIds.put(R.id.view_input_bootom, 11);
        sViewsWithIds.put(R.id.rcv, 12);
        sViewsWithIds.put(R.id.cl_input, 13);
        sViewsWithIds.put(R.id.input_bg, 14);
        sViewsWithIds.put(R.id.et_content, 15);
        sViewsWithIds.put(R.id.view_input_right_split, 16);
        sViewsWithIds.put(R.id.iv_bracket, 17);
        sViewsWithIds.put(R.id.ll_input_icons, 18);
        sViewsWithIds.put(R.id.iv_tip, 19);
        sViewsWithIds.put(R.id.iv_add, 20);
        sViewsWithIds.put(R.id.iv_send, 21);
        sViewsWithIds.put(R.id.ll_rewrite, 22);
        sViewsWithIds.put(R.id.view_rewrite, 23);
        sViewsWithIds.put(R.id.iv_rewrite_close, 24);
        sViewsWithIds.put(R.id.et_rewrite, 25);
        sViewsWithIds.put(R.id.iv_rewrite_send, 26);
        sViewsWithIds.put(R.id.ll_bottom, 27);
        sViewsWithIds.put(R.id.ll_content_1, 28);
        sViewsWithIds.put(R.id.v_bar_1, 29);
        sViewsWithIds.put(R.id.iv_tip_copy_1, 30);
        sViewsWithIds.put(R.id.tv_tip_content_1, 31);
        sViewsWithIds.put(R.id.iv_tip_detail_1, 32);
        sViewsWithIds.put(R.id.ll_content_2, 33);
        sViewsWithIds.put(R.id.v_bar_2, 34);
        sViewsWithIds.put(R.id.iv_tip_copy_2, 35);
        sViewsWithIds.put(R.id.tv_tip_content_2, 36);
        sViewsWithIds.put(R.id.iv_tip_detail_2, 37);
        sViewsWithIds.put(R.id.ll_content_3, 38);
        sViewsWithIds.put(R.id.v_bar_3, 39);
        sViewsWithIds.put(R.id.iv_tip_copy_3, 40);
        sViewsWithIds.put(R.id.tv_tip_content_3, 41);
        sViewsWithIds.put(R.id.iv_tip_detail_3, 42);
        sViewsWithIds.put(R.id.ll_pag_tip, 43);
        sViewsWithIds.put(R.id.pag_tip1, 44);
        sViewsWithIds.put(R.id.pag_tip2, 45);
        sViewsWithIds.put(R.id.pag_tip3, 46);
        sViewsWithIds.put(R.id.ll_more_function_content, 47);
        sViewsWithIds.put(R.id.tv_more_refresh, 48);
        sViewsWithIds.put(R.id.tv_more_bg, 49);
        sViewsWithIds.put(R.id.ll_strategy_entry, 50);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Builds the bindings array from the root, then delegates to the array constructor.
     */
    public ActivityScriptTalkMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 51 is the array length, covering the root in slot 0 plus the 50 mapped ids. A
        // smaller count would leave the highest slots unreachable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    public ActivityScriptTalkMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match sViewsWithIds. For example, cl_input maps to 13, so
        // bindings[13] becomes clInput. A wrong index either throws ClassCastException or, between
        // views of the same type, silently swaps them. The 0 tells the base class that no fields
        // are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (com.hjq.shape.view.ShapeView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[27]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[28]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[33]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[50]
            , (org.libpag.PAGImageView) bindings[44]
            , (org.libpag.PAGImageView) bindings[45]
            , (org.libpag.PAGImageView) bindings[46]
            , (com.melnobex.qifo.widget.FadeTopRecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[49]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[48]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            );
        // Slot 0 is the layout root, kept here because the abstract type has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that the root carried during lookup, so it is not read again as binding
        // data.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        // Leaves the binding dirty with one pending rebind. Even with nothing to bind,
        // hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps flag writes consistent with readers on other threads.
        synchronized(this) {
                // Any nonzero value means pending. Here, 0x1 is the only flag because there is
                // only the all-views state to refresh.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and the constructor sets it to 0x1, so this returns
            // true until executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. The method returns true for every id and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, since the local field count is 0, so no change ever schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work. No view is updated, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the script detail simulator layout to typed view fields. A static table gives each of 58
 * view ids a slot numbered 1 to 58, and slot 0 holds the root. The first constructor fills an
 * array of those slots from the inflated tree, and the second casts each slot and passes it to the
 * parent constructor. The layout declares no variables or observed fields, so the rebind cycle
 * does very little. invalidateAll sets one dirty bit and asks for a rebind, and executeBindings
 * clears that bit without touching any view.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityScriptDetailSimulatorBindingImpl extends ActivityScriptDetailSimulatorBinding  {

    /**
     * No included layouts are bound here, so this stays null and mapBindings has no child bindings
     * to build.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * which is why the numbering starts at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order listed here, not the order of the parent constructor's
        // parameters. The second constructor is the only place a slot is tied to a field.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.view_bg_placeholder, 2);
        sViewsWithIds.put(R.id.iv_bg_big, 3);
        sViewsWithIds.put(R.id.view_script_top_bg, 4);
        sViewsWithIds.put(R.id.view_script_bottom_bg, 5);
        sViewsWithIds.put(R.id.cl_main, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.space_scroll, 8);
        sViewsWithIds.put(R.id.cl_header_info, 9);
        sViewsWithIds.put(R.id.view_header_info_top_bg, 10);
        sViewsWithIds.put(R.id.view_header_info_bottom_bg, 11);
        sViewsWithIds.put(R.id.ll_group_title, 12);
        sViewsWithIds.put(R.id.tv_group_title, 13);
        sViewsWithIds.put(R.id.tv_script_tag, 14);
        sViewsWithIds.put(R.id.cl_header_meta, 15);
        sViewsWithIds.put(R.id.ll_stats, 16);
        sViewsWithIds.put(R.id.tv_fans_num, 17);
        sViewsWithIds.put(R.id.tv_chat_num, 18);
        sViewsWithIds.put(R.id.tv_msg_num, 19);
        sViewsWithIds.put(R.id.view_divider, 20);
        sViewsWithIds.put(R.id.tv_brief_title, 21);
        sViewsWithIds.put(R.id.tv_header_desc, 22);
        sViewsWithIds.put(R.id.tv_role_title, 23);
        sViewsWithIds.put(R.id.banner_role_list, 24);
        sViewsWithIds.put(R.id.nsv_content, 25);
        sViewsWithIds.put(R.id.ll_content, 26);
        sViewsWithIds.put(R.id.cl_intro_card, 27);
        sViewsWithIds.put(R.id.iv_intro_decor, 28);
        sViewsWithIds.put(R.id.tv_intro_label, 29);
        sViewsWithIds.put(R.id.tv_intro, 30);
        sViewsWithIds.put(R.id.cl_plot_card, 31);
        sViewsWithIds.put(R.id.iv_plot_decor, 32);
        sViewsWithIds.put(R.id.tv_plot_label, 33);
        sViewsWithIds.put(R.id.tv_plot, 34);
        sViewsWithIds.put(R.id.cl_opening_card, 35);
        sViewsWithIds.put(R.id.iv_opening_decor, 36);
        sViewsWithIds.put(R.id.tv_opening_label, 37);
        sViewsWithIds.put(R.id.tv_opening, 38);
        sViewsWithIds.put(R.id.cl_role_intro, 39);
        sViewsWithIds.put(R.id.iv_role_intro_title_bg, 40);
        sViewsWithIds.put(R.id.tv_role_intro_title, 41);
        sViewsWithIds.put(R.id.rv_role_intro, 42);
        sViewsWithIds.put(R.id.shape_bottom_bg, 43);
        sViewsWithIds.put(R.id.ll_talk, 44);
        sViewsWithIds.put(R.id.ll_bottom_dual, 45);
        sViewsWithIds.put(R.id.btn_create_room, 46);
        sViewsWithIds.put(R.id.btn_continue, 47);
        sViewsWithIds.put(R.id.sheet_role_select_container, 48);
        sViewsWithIds.put(R.id.ll_sheet_group_title, 49);
        sViewsWithIds.put(R.id.tv_sheet_group_title, 50);
        sViewsWithIds.put(R.id.tv_sheet_script_tag, 51);
        sViewsWithIds.put(R.id.tv_select_title, 52);
        sViewsWithIds.put(R.id.tv_select_hint, 53);
        sViewsWithIds.put(R.id.rv_sheet_roles, 54);
        sViewsWithIds.put(R.id.ll_sheet_bottom, 55);
        sViewsWithIds.put(R.id.btn_sheet_invite_all, 56);
        sViewsWithIds.put(R.id.btn_sheet_start, 57);
        sViewsWithIds.put(R.id.title_bar, 58);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point after inflation. mapBindings walks the tree under root and returns an array of
     * 59 entries, one per slot from 0 to 58, which the other constructor then unpacks.
     */
    public ActivityScriptDetailSimulatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    public ActivityScriptDetailSimulatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by number, so the argument order must match the parameters of
        // ActivityScriptDetailSimulatorBinding's constructor. For example, slot 7 goes first for
        // the app bar. A wrong slot either fails its cast at inflation or points a field at the
        // wrong view. The 0 is the number of observed local fields, and there are none here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.melnobex.qifo.widget.VerticalScrollBannerViewPager) bindings[24]
            , (com.hjq.shape.view.ShapeTextView) bindings[47]
            , (com.hjq.shape.view.ShapeTextView) bindings[46]
            , (com.hjq.shape.view.ShapeTextView) bindings[56]
            , (com.hjq.shape.view.ShapeTextView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[35]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[31]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[39]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (com.hjq.shape.view.ShapeView) bindings[43]
            , (android.widget.FrameLayout) bindings[48]
            , (android.view.View) bindings[8]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (com.lanberia.base.TitleBar) bindings[58]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[20]
            , (com.hjq.shape.view.ShapeView) bindings[11]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        // The root sits in slot 0 and is not among the views passed to the parent, so it is held
        // here as mboundView0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once its slot has been resolved, so the tag is free for other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Must run after every view field is assigned, because it queues the first bind. It also
        // overwrites the field initializer's all-ones value, which ran right after the super call,
        // with 1.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and queues a rebind. The lock is the same monitor used by
     * executeBindings and hasPendingBindings, so a set and a clear never interleave.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the base class schedules the rebind without holding this
        // binding's monitor.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. Since sIncludes is null, there are no
     * child bindings whose state would also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The layout declares no variables, so nothing is stored. Every id, known or not, gets true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so a change here never
     * requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no expressions, so there is nothing to write to views. The only effect is
     * resetting the flags: after invalidateAll sets them to 1, this brings them back to 0 and
     * hasPendingBindings turns false.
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

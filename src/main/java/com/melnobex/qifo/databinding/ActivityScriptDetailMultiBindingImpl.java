/*
 * Fills the view fields of ActivityScriptDetailMultiBinding from an inflated view tree and tracks
 * whether a rebind is pending. The short constructor has mapBindings sort the tree into a 38-slot
 * array, using the id-to-slot table built in the static block. The long constructor casts each
 * slot and passes it to the superclass in its parameter order, then keeps the root from slot 0 and
 * marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock; with no variables or observed fields, a rebind only clears it.
 */
package com.melnobex.qifo.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

@SuppressLint("RestrictedApi")
public class ActivityScriptDetailMultiBindingImpl extends ActivityScriptDetailMultiBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table shared by all instances; its indices belong to this layout only, e.g.
     * cl_main is slot 6 here but slot 2 in ActivityScriptDetailBindingImpl.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Indices 1 to 37 appear once each and the root takes slot 0, which matches the 38 slots
        // requested below; a new bound id needs the next index and that count raised by one.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.tv_header_desc, 14);
        sViewsWithIds.put(R.id.cl_header_meta, 15);
        sViewsWithIds.put(R.id.ll_stats, 16);
        sViewsWithIds.put(R.id.tv_fans_num, 17);
        sViewsWithIds.put(R.id.tv_chat_num, 18);
        sViewsWithIds.put(R.id.tv_msg_num, 19);
        sViewsWithIds.put(R.id.view_divider, 20);
        sViewsWithIds.put(R.id.tv_role_title, 21);
        sViewsWithIds.put(R.id.rv_role_list, 22);
        sViewsWithIds.put(R.id.nsv_content, 23);
        sViewsWithIds.put(R.id.ll_content, 24);
        sViewsWithIds.put(R.id.iv_intro_title_bg, 25);
        sViewsWithIds.put(R.id.tv_intro_title, 26);
        sViewsWithIds.put(R.id.tv_intro, 27);
        sViewsWithIds.put(R.id.cl_plot, 28);
        sViewsWithIds.put(R.id.iv_plot_title_bg, 29);
        sViewsWithIds.put(R.id.tv_plot_title, 30);
        sViewsWithIds.put(R.id.tv_plot, 31);
        sViewsWithIds.put(R.id.cl_role_intro, 32);
        sViewsWithIds.put(R.id.iv_role_intro_title_bg, 33);
        sViewsWithIds.put(R.id.tv_role_intro_title, 34);
        sViewsWithIds.put(R.id.rv_role_intro, 35);
        sViewsWithIds.put(R.id.title_bar, 36);
        sViewsWithIds.put(R.id.ll_talk, 37);
    }

    public ActivityScriptDetailMultiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: rv_role_list maps to 22, so bindings[22] becomes the superclass's roleList
        // argument, the seventeenth view passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public ActivityScriptDetailMultiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is the slot of the view the matching parameter expects. headerInfoBottomBg
        // gets bindings[11] and headerInfoTopBg gets bindings[10]; both are ShapeView, so a swap
        // compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[28]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[32]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.view.View) bindings[8]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (com.lanberia.base.TitleBar) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[20]
            , (com.hjq.shape.view.ShapeView) bindings[11]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set mDirtyFlags to all ones by now; this call narrows it to
        // 0x1 and schedules the first rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observed fields, so nothing here can trigger a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no view values to apply, so only the flags are reset, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

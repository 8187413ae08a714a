/*
 * Connects the views of the script detail layout to typed fields; the layout has no data
 * variables. The short constructor has mapBindings sort the view tree into a 37-slot array, using
 * the id-to-slot table from the static block. The long constructor casts each slot, passes it to
 * the superclass and keeps the root from slot 0. mDirtyFlags, guarded by the instance lock, is
 * shared by invalidateAll, hasPendingBindings and executeBindings, and a rebind only clears it.
 */
package com.melnobex.qifo.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

@SuppressLint("RestrictedApi")
public class ActivityScriptDetailBindingImpl extends ActivityScriptDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table built once in the static block and shared by all instances; slot 0 is
     * reserved for the root view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Indices run from 1 to 36, once each, and the root takes slot 0, which fills the 37 slots
        // requested below; a new bound id needs the next index and that count raised by one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.cl_main, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.space_scroll_out, 4);
        sViewsWithIds.put(R.id.space_sticky, 5);
        sViewsWithIds.put(R.id.cl_header_info, 6);
        sViewsWithIds.put(R.id.iv_bg_big, 7);
        sViewsWithIds.put(R.id.v_bg_mask, 8);
        sViewsWithIds.put(R.id.iv_script_bg, 9);
        sViewsWithIds.put(R.id.iv_script_img, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.fl_tag, 12);
        sViewsWithIds.put(R.id.tv_desc, 13);
        sViewsWithIds.put(R.id.cl_stats, 14);
        sViewsWithIds.put(R.id.ll_stat_fans, 15);
        sViewsWithIds.put(R.id.tv_fans_num, 16);
        sViewsWithIds.put(R.id.ll_stat_chat, 17);
        sViewsWithIds.put(R.id.tv_chat_num, 18);
        sViewsWithIds.put(R.id.ll_stat_msg, 19);
        sViewsWithIds.put(R.id.tv_msg_num, 20);
        sViewsWithIds.put(R.id.view_divider, 21);
        sViewsWithIds.put(R.id.ll_author, 22);
        sViewsWithIds.put(R.id.iv_author_icon, 23);
        sViewsWithIds.put(R.id.tv_author, 24);
        sViewsWithIds.put(R.id.nsv_content, 25);
        sViewsWithIds.put(R.id.ll_content, 26);
        sViewsWithIds.put(R.id.iv_intro_title_bg, 27);
        sViewsWithIds.put(R.id.tv_intro_title, 28);
        sViewsWithIds.put(R.id.tv_intro, 29);
        sViewsWithIds.put(R.id.iv_open_title_bg, 30);
        sViewsWithIds.put(R.id.tv_open_title, 31);
        sViewsWithIds.put(R.id.tv_open_remark, 32);
        sViewsWithIds.put(R.id.ll_top_bar, 33);
        sViewsWithIds.put(R.id.iv_back, 34);
        sViewsWithIds.put(R.id.iv_collect, 35);
        sViewsWithIds.put(R.id.ll_talk, 36);
    }

    public ActivityScriptDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with id tv_name lands in bindings[11], which the next constructor
        // passes on as a TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public ActivityScriptDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and neighbours often share a type, so each index must match
        // both sViewsWithIds and the superclass parameter order. A wrong index binds the wrong
        // view or throws ClassCastException at runtime. The 0 means no observed fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[23]
            , (android.widget.ImageView) bindings[34]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[7]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, since Java runs it right
        // after super returns; this call lowers it to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the layout has no variables.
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
        // With no variables, every id is reported as accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no field change can call for a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so this only resets the flags;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

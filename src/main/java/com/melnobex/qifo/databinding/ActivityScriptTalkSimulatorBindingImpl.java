/*
 * Resolves the views of ActivityScriptTalkSimulatorBinding from an inflated tree. The static table
 * assigns view ids to slots 1 to 46, mapBindings fills a 47-slot array from the root, and the
 * constructor passes the slots to the superclass in its parameter order. Slot 0, the root
 * FrameLayout, is kept in mboundView0. With no variables or observables, the binding's state is
 * just mDirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings under the instance lock.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnobex.qifo.R;

public class ActivityScriptTalkSimulatorBindingImpl extends ActivityScriptTalkSimulatorBinding  {

    /**
     * Null because nothing is included into this layout, so mapBindings builds no child bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View id to slot table. Entries start at 1 because slot 0 is the root, and the highest
        // slot here, 46, sets the array size used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_script_bg, 2);
        sViewsWithIds.put(R.id.iv_script_bg_top, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_script_role_name, 5);
        sViewsWithIds.put(R.id.ll_diamond, 6);
        sViewsWithIds.put(R.id.tv_diamond_count, 7);
        sViewsWithIds.put(R.id.iv_diamond_count_add, 8);
        sViewsWithIds.put(R.id.ll_panel_attributes, 9);
        sViewsWithIds.put(R.id.ll_panel_attributes_content, 10);
        sViewsWithIds.put(R.id.refresh_layout, 11);
        sViewsWithIds.put(R.id.cl_script_talk, 12);
        sViewsWithIds.put(R.id.iv_script_bg_bottom, 13);
        sViewsWithIds.put(R.id.view_input_bootom, 14);
        sViewsWithIds.put(R.id.rcv, 15);
        sViewsWithIds.put(R.id.cl_input, 16);
        sViewsWithIds.put(R.id.input_bg, 17);
        sViewsWithIds.put(R.id.et_content, 18);
        sViewsWithIds.put(R.id.view_input_right_split, 19);
        sViewsWithIds.put(R.id.iv_bracket, 20);
        sViewsWithIds.put(R.id.ll_input_icons, 21);
        sViewsWithIds.put(R.id.iv_tip, 22);
        sViewsWithIds.put(R.id.iv_add, 23);
        sViewsWithIds.put(R.id.iv_send, 24);
        sViewsWithIds.put(R.id.ll_bottom, 25);
        sViewsWithIds.put(R.id.ll_content_1, 26);
        sViewsWithIds.put(R.id.v_bar_1, 27);
        sViewsWithIds.put(R.id.iv_tip_copy_1, 28);
        sViewsWithIds.put(R.id.tv_tip_content_1, 29);
        sViewsWithIds.put(R.id.iv_tip_detail_1, 30);
        sViewsWithIds.put(R.id.ll_content_2, 31);
        sViewsWithIds.put(R.id.v_bar_2, 32);
        sViewsWithIds.put(R.id.iv_tip_copy_2, 33);
        sViewsWithIds.put(R.id.tv_tip_content_2, 34);
        sViewsWithIds.put(R.id.iv_tip_detail_2, 35);
        sViewsWithIds.put(R.id.ll_content_3, 36);
        sViewsWithIds.put(R.id.v_bar_3, 37);
        sViewsWithIds.put(R.id.iv_tip_copy_3, 38);
        sViewsWithIds.put(R.id.tv_tip_content_3, 39);
        sViewsWithIds.put(R.id.iv_tip_detail_3, 40);
        sViewsWithIds.put(R.id.ll_pag_tip, 41);
        sViewsWithIds.put(R.id.pag_tip1, 42);
        sViewsWithIds.put(R.id.pag_tip2, 43);
        sViewsWithIds.put(R.id.pag_tip3, 44);
        sViewsWithIds.put(R.id.ll_more_function_content, 45);
        sViewsWithIds.put(R.id.tv_more_refresh, 46);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * 47 covers slot 0 plus slots 1 to 46; a new entry in sViewsWithIds above 46 needs this count
     * raised.
     */
    public ActivityScriptTalkSimulatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    public ActivityScriptTalkSimulatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass field order, and each of 1 to 46 is used once. For
        // example, llPanelAttributes and llPanelAttributesContent take slots 9 and 10 near the
        // middle of the list. A view of the wrong type at an id fails the cast here, during
        // construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (com.hjq.shape.view.ShapeView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[25]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[26]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[31]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[36]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (org.libpag.PAGImageView) bindings[42]
            , (org.libpag.PAGImageView) bindings[43]
            , (org.libpag.PAGImageView) bindings[44]
            , (com.melnobex.qifo.widget.FadeTopRecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (com.lanberia.base.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[46]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            );
        // The root FrameLayout sits at slot 0 and is held only in this class's field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root that mapBindings used to find it.
        this.mboundView0.setTag(null);
        // Tags root with this binding so DataBindingUtil.getBinding can return it for that view.
        setRootTag(root);
        // Leaves a rebind pending from construction onward, so hasPendingBindings is true until
        // the scheduled executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1 and requests a rebind. Holding the lock keeps this write ordered
     * against executeBindings clearing the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean a rebind is still due; the value is read under the same lock the writers
     * use.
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
     * Returns true for every id without keeping the object, since this binding has no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observables registered, a field change is never reported as needing a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears mDirtyFlags, because there is no expression to evaluate and no view to update.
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

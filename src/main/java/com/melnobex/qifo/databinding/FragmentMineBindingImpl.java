/*
 * Builds FragmentMineBinding for the fragment_mine layout. A 34-entry id table tells mapBindings
 * where each view goes in a 34-slot array, slot 0 being the root FrameLayout. The constructor then
 * casts every slot into the parent's parameter list, whose order differs from the slot order.
 * Nothing is bound, so the rebind cycle only sets the dirty flag in invalidateAll and clears it in
 * executeBindings, with requestRebind scheduling the latter.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot. For example, R.id.tv_coin_num maps to slot 26, which
     * the constructor casts to TextView for tvCoinNum. Slots 1 to 33 are each used once.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.iv_head_img, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.iv_check_in, 6);
        sViewsWithIds.put(R.id.ll_user_info, 7);
        sViewsWithIds.put(R.id.tv_user_id, 8);
        sViewsWithIds.put(R.id.tv_login_text, 9);
        sViewsWithIds.put(R.id.ll_stats_row, 10);
        sViewsWithIds.put(R.id.tv_chat_num_title, 11);
        sViewsWithIds.put(R.id.tv_chat_num, 12);
        sViewsWithIds.put(R.id.tv_like_script_title, 13);
        sViewsWithIds.put(R.id.tv_like_script, 14);
        sViewsWithIds.put(R.id.tv_slogan, 15);
        // The view_member_center id feeds the memberCenter field through slot 16.
        sViewsWithIds.put(R.id.view_member_center, 16);
        sViewsWithIds.put(R.id.view_center, 17);
        sViewsWithIds.put(R.id.cl_invite_friends, 18);
        sViewsWithIds.put(R.id.tv_share_title, 19);
        sViewsWithIds.put(R.id.mine_ico_question, 20);
        sViewsWithIds.put(R.id.view_share_rules, 21);
        sViewsWithIds.put(R.id.tv_invite_title, 22);
        sViewsWithIds.put(R.id.tv_friend_num, 23);
        sViewsWithIds.put(R.id.view_invite_friends, 24);
        sViewsWithIds.put(R.id.cl_diamond_detail, 25);
        sViewsWithIds.put(R.id.tv_coin_num, 26);
        sViewsWithIds.put(R.id.rcv, 27);
        sViewsWithIds.put(R.id.scrollView, 28);
        sViewsWithIds.put(R.id.cl_create_role, 29);
        sViewsWithIds.put(R.id.tv_create_role_num, 30);
        sViewsWithIds.put(R.id.tv_script_title, 31);
        sViewsWithIds.put(R.id.iv_edit_info, 32);
        sViewsWithIds.put(R.id.iv_setting, 33);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 34 is one root slot plus the 33 ids above; any slot 34 or higher would need
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is registered. Arguments follow the
        // parent's parameter order: for example, bindings[29] comes second because clCreateRole is
        // the second parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[29]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[25]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[18]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[32]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.melnobex.qifo.widget.MySmartRefreshLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            , (com.melnobex.qifo.widget.MemberCardView) bindings[16]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is the root FrameLayout, kept separately because no parent field takes it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings matched to place this view in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks the binding dirty so one executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; the field's initial value already has every bit
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so the value is not kept and every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered fields this has nothing to react to and never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag under the same lock as invalidateAll; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

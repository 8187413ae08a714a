/*
 * Binds the simulator player detail screen. A static table assigns each of 19 layout ids a slot.
 * mapBindings fills 20 slots from the inflated tree, and the array constructor casts each slot
 * into the parent's fields. Because the screen has no variables or observed fields, the dirty flag
 * only marks a pending bind. invalidateAll sets it and executeBindings clears it.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ActivitySimulatorPlayerDetailBindingImpl extends ActivitySimulatorPlayerDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Begins at -1 so any query before invalidateAll reports pending work.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Ids take slots 1 to 19. Slot 0 stays reserved for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_big, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.view_top_mask, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.iv_script_bg, 5);
        sViewsWithIds.put(R.id.iv_script_bg_group, 6);
        sViewsWithIds.put(R.id.iv_script_img, 7);
        sViewsWithIds.put(R.id.ll_top_info, 8);
        sViewsWithIds.put(R.id.tv_player_name, 9);
        sViewsWithIds.put(R.id.tv_fans_num, 10);
        sViewsWithIds.put(R.id.tv_chat_num, 11);
        sViewsWithIds.put(R.id.tv_msg_num, 12);
        sViewsWithIds.put(R.id.ll_private_chat, 13);
        sViewsWithIds.put(R.id.ll_content, 14);
        sViewsWithIds.put(R.id.iv_role_avatar, 15);
        sViewsWithIds.put(R.id.tv_role_name, 16);
        sViewsWithIds.put(R.id.tv_role_short_desc, 17);
        sViewsWithIds.put(R.id.tv_role_description, 18);
        sViewsWithIds.put(R.id.rcv_attribute, 19);
    }
    
    public ActivitySimulatorPlayerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the largest slot (19, rcv_attribute) plus one. The count must grow whenever the
        // table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivitySimulatorPlayerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order, not by slot. For example, bgBigImage
        // takes slot 1 (iv_bg_big), roleAvatarImage takes slot 15 (iv_role_avatar), and the final
        // topMaskView takes slot 3 (view_top_mask). A slot that holds a different class throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[1]
            , (com.melnobex.qifo.widget.TopCropImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.melnobex.qifo.widget.banner.AntiAliasRotateImageGroup) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.lanberia.base.StatusBarView) bindings[2]
            , (com.lanberia.base.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[3]
            );
        // The root is taken from slot 0. Its tag is cleared and the binding is stored on it, which
        // must happen before invalidateAll schedules the first bind.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Ignores every id and value and reports success.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, because no view attributes are bound here.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the invitation-code layout. mapBindings fills a nine-slot array from the
 * root, and the second constructor casts those slots into the parent's fields. A single dirty-flag
 * word records whether a bind pass is due. There are no variables or observable fields, so binding
 * work comes down to clearing that word.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.melnobex.qifo.R;

public class ActivityAddInvitationCodeBindingImpl extends ActivityAddInvitationCodeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 8; slot 0 belongs to the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_large_title, 3);
        sViewsWithIds.put(R.id.ll_hint_tip, 4);
        sViewsWithIds.put(R.id.tv_bind_reward, 5);
        sViewsWithIds.put(R.id.iv_input_bg, 6);
        sViewsWithIds.put(R.id.et_input, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public ActivityAddInvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAddInvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the id table: et_input sits at 7, so bindings[7] becomes inputEdit, and
        // tv_next at 8 becomes nextText.
        super(bindingComponent, root, 0
            , (EditText) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (LinearLayout) bindings[4]
            , (TitleBar) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first bind pass.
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
            // Any nonzero flag counts as pending; executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so no change can request a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

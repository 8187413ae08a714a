/*
 * Concrete binding for a layout with a LinearLayout root, a tip text and three VipIndicatorViews.
 * The views are mapped into five slots once and passed to the parent, and the root is kept as its
 * own field. The binding has no variables or observed fields, so its rebind cycle only sets and
 * clears a dirty flag.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public class ItemMemberPowerBindingImpl extends ItemMemberPowerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The indices run opposite to the field names: lv_vip_2 is slot 2 while lv_vip_0 is slot
        // 4.
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.lv_vip_2, 2);
        sViewsWithIds.put(R.id.lv_vip_1, 3);
        sViewsWithIds.put(R.id.lv_vip_0, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemMemberPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemMemberPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // lv0 reads slot 4 and lv2 reads slot 2, following the ids mapped above rather than the
        // field order.
        super(bindingComponent, root, 0
            , (com.melnobex.qifo.widget.VipIndicatorView) bindings[4]
            , (com.melnobex.qifo.widget.VipIndicatorView) bindings[3]
            , (com.melnobex.qifo.widget.VipIndicatorView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and any nonzero value means a rebind is pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, since there are no expressions to evaluate and no views to
        // update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Gives typed access to the edit popup layout: the root plus four views, each held in a final
 * field set once through the constructor. Static inflate methods build the layout and return it
 * cast to this type, and ActivityScriptEditPopBindingImpl supplies the slot lookup that feeds the
 * constructor.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public abstract class ActivityScriptEditPopBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout clMainBottom;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llScriptDel;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llScriptEdit;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * Callers must pass the views in exactly this parameter order. _localFieldCount tells the base
     * class how many observed fields to track.
     */
    public ActivityScriptEditPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.hjq.shape.layout.ShapeLinearLayout clMainBottom
        , com.hjq.shape.layout.ShapeLinearLayout llScriptDel
        , com.hjq.shape.layout.ShapeLinearLayout llScriptEdit
        , android.widget.TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clMainBottom = clMainBottom;
        this.llScriptDel = llScriptDel;
        this.llScriptEdit = llScriptEdit;
        this.tvCancel = tvCancel;
    }

    /**
     * Uses the process-wide default component, so this differs from inflateWithComponent only in
     * which component is passed.
     */
    @NonNull
    public static ActivityScriptEditPopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScriptEditPopBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent set to false, so the root comes back
        // unattached and the caller decides where to add it.
        return (ActivityScriptEditPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_script_edit_pop, null, false, component);
    }
}

/*
 * Holds the three typed views of the activity_script_model layout and inflates that layout without
 * a parent. The root ConstraintLayout is not a field here; only the subclass exposes it.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.lanberia.common.layout.WrapRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;

public abstract class ActivityScriptModelBinding extends ViewDataBinding {
    public final WrapRecyclerView rcv;

    public final TitleBar titleBar;

    public final ShapeTextView tvSave;

    public ActivityScriptModelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, WrapRecyclerView rcv, TitleBar titleBar,
            ShapeTextView tvSave) {
        // The base constructor must run first; the assignments after it only store the references
        // passed in.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.titleBar = titleBar;
        this.tvSave = tvSave;
    }

    public static ActivityScriptModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScriptModelBinding inflate(LayoutInflater inflater,
            Object component) {
        // Returns the inflated binding unattached, because the parent is null and attachToParent
        // is false.
        return ViewDataBinding.<ActivityScriptModelBinding>inflateInternal(inflater, R.layout.activity_script_model, null, false, component);
    }
}

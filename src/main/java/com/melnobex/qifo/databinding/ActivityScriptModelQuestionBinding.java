/*
 * Exposes the five views of the activity_script_model_question layout as final fields and inflates
 * that layout without a parent. The constructor stores each view in the order given, after the
 * base class records the component, root and local field count.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnobex.qifo.R;

public abstract class ActivityScriptModelQuestionBinding extends ViewDataBinding {
    public final ConstraintLayout clBottom;

    /**
     * Distinct from clBottom, although both are ConstraintLayout; which view ends up here depends
     * on the slot the subclass casts.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView ivClose;

    public final RecyclerView rcv;

    public final TextView tvTitle;

    public ActivityScriptModelQuestionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clBottom, ConstraintLayout rootLayout,
            ImageView ivClose, RecyclerView rcv, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.rcv = rcv;
        this.tvTitle = tvTitle;
    }

    public static ActivityScriptModelQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScriptModelQuestionBinding inflate(LayoutInflater inflater,
            Object component) {
        // Uses the given component for the binding and returns the inflated root unattached.
        return ViewDataBinding.<ActivityScriptModelQuestionBinding>inflateInternal(inflater, R.layout.activity_script_model_question, null, false, component);
    }
}

/*
 * Declares the typed view references for the activity_script_memory_pay layout and the inflate
 * entry points that produce a binding for it. The constructor only stores the views it is given,
 * after the ViewDataBinding base takes the component, root and local field count. A subclass
 * supplies the views from the mapped layout.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ActivityScriptMemoryPayBinding extends ViewDataBinding {
    public final ShapeConstraintLayout clBottom;

    public final ConstraintLayout rootLayout;

    public final ShapeConstraintLayout clPayType;

    public final TopCropImageView ivBg;

    public final ImageView ivClose;

    public final ImageView ivTitle;

    public final RecyclerView rcvPayType;

    public final RecyclerView rcvPlan;

    public final ShapeTextView tvBuy;

    public ActivityScriptMemoryPayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ShapeConstraintLayout clBottom,
            ConstraintLayout rootLayout, ShapeConstraintLayout clPayType, TopCropImageView ivBg,
            ImageView ivClose, ImageView ivTitle, RecyclerView rcvPayType,
            RecyclerView rcvPlan, ShapeTextView tvBuy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.rootLayout = rootLayout;
        this.clPayType = clPayType;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.rcvPayType = rcvPayType;
        this.rcvPlan = rcvPlan;
        this.tvBuy = tvBuy;
    }

    public static ActivityScriptMemoryPayBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScriptMemoryPayBinding inflate(LayoutInflater inflater,
            Object component) {
        // Passes a null parent with attachToParent false, so the inflated root comes back
        // unattached and the caller must add it to a window or container itself.
        return ViewDataBinding.<ActivityScriptMemoryPayBinding>inflateInternal(inflater, R.layout.activity_script_memory_pay, null, false, component);
    }
}

/*
 * Gives typed access to the memory count layout: its root and sixteen views, kept in final fields
 * that the constructor sets once. Its static inflate methods build the layout with no parent and
 * return it as this type.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public abstract class ActivityScriptMemoryCountBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group applies visibility and elevation changes to every view it
     * references, so changing it can affect several views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final com.hjq.shape.view.ShapeView shapeDivider;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llFirst;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llSecond;
    /**
     * cardFirst and cardSecond share a type, as do llFirst and llSecond, btnFirst and btnSecond,
     * and the four TextViews. A swapped constructor argument among any of these would not fail a
     * cast.
     */
    @NonNull
    public final com.melnobex.qifo.widget.MemoryCountCardView cardFirst;
    @NonNull
    public final com.melnobex.qifo.widget.MemoryCountCardView cardSecond;
    @NonNull
    public final com.hjq.shape.layout.ShapeRecyclerView shapeRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvList;
    @NonNull
    public final com.lanberia.base.TitleBar titleBar;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView btnFirst;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final android.widget.TextView tvSecond;
    @NonNull
    public final android.widget.TextView tvThird;
    @NonNull
    public final android.widget.TextView tvFourth;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView btnSecond;

    /**
     * Each argument is stored in the field of the same name, and the subclass must supply them in
     * this order.
     */
    public ActivityScriptMemoryCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Group group
        , android.widget.ImageView ivIcon
        , com.hjq.shape.view.ShapeView shapeDivider
        , com.hjq.shape.layout.ShapeLinearLayout llFirst
        , com.hjq.shape.layout.ShapeLinearLayout llSecond
        , com.melnobex.qifo.widget.MemoryCountCardView cardFirst
        , com.melnobex.qifo.widget.MemoryCountCardView cardSecond
        , com.hjq.shape.layout.ShapeRecyclerView shapeRecycler
        , androidx.recyclerview.widget.RecyclerView rcvList
        , com.lanberia.base.TitleBar titleBar
        , com.hjq.shape.view.ShapeTextView btnFirst
        , android.widget.TextView tvFirst
        , android.widget.TextView tvSecond
        , android.widget.TextView tvThird
        , android.widget.TextView tvFourth
        , com.hjq.shape.view.ShapeTextView btnSecond
    ) {
        // _localFieldCount goes to the base class first. All the fields below are still null until
        // that call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.group = group;
        this.ivIcon = ivIcon;
        this.shapeDivider = shapeDivider;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.shapeRecycler = shapeRecycler;
        this.rcvList = rcvList;
        this.titleBar = titleBar;
        this.btnFirst = btnFirst;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.btnSecond = btnSecond;
    }

    /**
     * Delegates with the default component, so both inflate paths end in the same inflateInternal
     * call.
     */
    @NonNull
    public static ActivityScriptMemoryCountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScriptMemoryCountBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToParent set to false, and casts the
        // result to this binding type.
        return (ActivityScriptMemoryCountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_script_memory_count, null, false, component);
    }
}

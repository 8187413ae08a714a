/*
 * Gives typed access to the memory book layout: its root and seventeen views, each held in a final
 * field. The fields are assigned once by the constructor from arguments the subclass passes in.
 * The static inflate methods build the layout detached from any parent and return it cast to this
 * type.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

public abstract class ActivityScriptMemoryBookBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout clMemoryPanel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUnlockCard;
    @NonNull
    public final com.hjq.shape.layout.ShapeFrameLayout flUnlockNow;
    @NonNull
    public final android.widget.ImageView ivBookUnlock;
    @NonNull
    public final android.widget.ImageView ivContentBg;
    @NonNull
    public final android.widget.ImageView ivEmptyIllustration;
    @NonNull
    public final android.widget.LinearLayout llMemoryEmpty;
    /**
     * Declared with the app's own MemoryInputView type, so callers reach that view's methods
     * without a cast.
     */
    @NonNull
    public final com.melnobex.qifo.view.custom.MemoryInputView memoryInputView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvMemory;
    @NonNull
    public final com.lanberia.base.TitleBar titleBar;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvAddMemory;
    @NonNull
    public final android.widget.TextView tvMemoryCancel;
    @NonNull
    public final android.widget.TextView tvMemoryConfirm;
    @NonNull
    public final android.widget.TextView tvMemoryTitle;
    @NonNull
    public final android.widget.TextView tvUnlockHint;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvUnlockNow;
    /**
     * Typed only as View, so just the base View API is available through this field.
     */
    @NonNull
    public final android.view.View vDimOverlay;

    /**
     * Parameter order decides which view lands in which field. Several parameters share a type,
     * for example the four TextViews and the two ShapeTextViews, so swapping two of them would
     * cast cleanly and go unnoticed.
     */
    public ActivityScriptMemoryBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.hjq.shape.layout.ShapeConstraintLayout clMemoryPanel
        , androidx.constraintlayout.widget.ConstraintLayout clUnlockCard
        , com.hjq.shape.layout.ShapeFrameLayout flUnlockNow
        , android.widget.ImageView ivBookUnlock
        , android.widget.ImageView ivContentBg
        , android.widget.ImageView ivEmptyIllustration
        , android.widget.LinearLayout llMemoryEmpty
        , com.melnobex.qifo.view.custom.MemoryInputView memoryInputView
        , androidx.recyclerview.widget.RecyclerView rcvMemory
        , com.lanberia.base.TitleBar titleBar
        , com.hjq.shape.view.ShapeTextView tvAddMemory
        , android.widget.TextView tvMemoryCancel
        , android.widget.TextView tvMemoryConfirm
        , android.widget.TextView tvMemoryTitle
        , android.widget.TextView tvUnlockHint
        , com.hjq.shape.view.ShapeTextView tvUnlockNow
        , android.view.View vDimOverlay
    ) {
        // The base constructor runs first, so every field below is still null while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clMemoryPanel = clMemoryPanel;
        this.clUnlockCard = clUnlockCard;
        this.flUnlockNow = flUnlockNow;
        this.ivBookUnlock = ivBookUnlock;
        this.ivContentBg = ivContentBg;
        this.ivEmptyIllustration = ivEmptyIllustration;
        this.llMemoryEmpty = llMemoryEmpty;
        this.memoryInputView = memoryInputView;
        this.rcvMemory = rcvMemory;
        this.titleBar = titleBar;
        this.tvAddMemory = tvAddMemory;
        this.tvMemoryCancel = tvMemoryCancel;
        this.tvMemoryConfirm = tvMemoryConfirm;
        this.tvMemoryTitle = tvMemoryTitle;
        this.tvUnlockHint = tvUnlockHint;
        this.tvUnlockNow = tvUnlockNow;
        this.vDimOverlay = vDimOverlay;
    }

    /**
     * Passes the default component. It is otherwise identical to inflateWithComponent.
     */
    @NonNull
    public static ActivityScriptMemoryBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScriptMemoryBookBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToParent set to false, so the returned root has no parent
        // and no parent-resolved layout params.
        return (ActivityScriptMemoryBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_script_memory_book, null, false, component);
    }
}

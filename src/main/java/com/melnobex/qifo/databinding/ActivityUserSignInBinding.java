/*
 * Declares the sign-in screen's binding: seven public final view references set once by the
 * constructor, plus two inflate entry points that build the layout with no parent. A concrete
 * subclass supplies the constructor arguments from the inflated view tree.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserSignInBinding extends ViewDataBinding {

    public ActivityUserSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivTop
        , android.widget.LinearLayout llContent
        , android.widget.LinearLayout llDay
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.lanberia.base.TitleBar titleBar
        , android.widget.TextView tvMonthTitle
        , android.widget.Button tvNext
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.llContent = llContent;
        this.llDay = llDay;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvMonthTitle = tvMonthTitle;
        this.tvNext = tvNext;
    }
    public final android.widget.ImageView ivTop;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llDay;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.lanberia.base.TitleBar titleBar;
    public final android.widget.TextView tvMonthTitle;
    public final android.widget.Button tvNext;
    /**
     * Uses the process-wide default component, which stays null unless the app sets one.
     */
    @NonNull
    public static ActivityUserSignInBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent with attachToRoot false leaves the returned root unattached, so the caller
     * must place it.
     */
    @NonNull
    public static ActivityUserSignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserSignInBinding>inflateInternal(inflater, com.melnobex.qifo.R.layout.activity_user_sign_in, null, false, component);
    }
}

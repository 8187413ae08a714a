/*
 * Declares the web page screen's binding. It exposes the root ConstraintLayout, web view, progress
 * bar, title bar and save image as final fields fixed by the constructor, and its inflate methods
 * build the layout unattached to any parent.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView ivSave
        , android.widget.ProgressBar progressBar
        , com.lanberia.base.TitleBar titleBar
        , android.webkit.WebView webView
    ) {
        // The base class receives the root view and the observable-field count before the five
        // view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivSave = ivSave;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.webView = webView;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView ivSave;
    public final android.widget.ProgressBar progressBar;
    public final com.lanberia.base.TitleBar titleBar;
    public final android.webkit.WebView webView;
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With parent null and attachToRoot false, the returned root has no parent and the caller
        // adds it where needed.
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, com.melnobex.qifo.R.layout.activity_web_view, null, false, component);
    }
}

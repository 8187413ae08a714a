/*
 * Holds typed references to six views of activity_played_script: a TopCropImageView, a
 * LinearLayout content area, a RecyclerView, a status bar, a title bar and a plain View used as a
 * placeholder. The static inflate methods build the layout through the library and return it as
 * this type. The constructor first initialises the library base class and then stores each view,
 * supplied by the caller, in a final field that is set only once.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnobex.qifo.R;

// 主基类：持有布局中带 id 的视图
public abstract class ActivityPlayedScriptBinding extends ViewDataBinding {

    @NonNull
    public final com.melnobex.qifo.widget.TopCropImageView topCropImageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final com.lanberia.base.StatusBarView statusBar;

    @NonNull
    public final com.lanberia.base.TitleBar titleBar;

    /**
     * Typed only as View, so nothing beyond the base View API is available on it without a cast.
     */
    @NonNull
    public final View placeholderView;


    /**
     * Each argument must be the view of the matching type from the inflated layout; the base class
     * receives the component, root and local field count first.
     */
    public ActivityPlayedScriptBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.melnobex.qifo.widget.TopCropImageView topCropImageView,
            LinearLayout contentLayout,
            RecyclerView recyclerView,
            com.lanberia.base.StatusBarView statusBar,
            com.lanberia.base.TitleBar titleBar,
            View placeholderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topCropImageView = topCropImageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.placeholderView = placeholderView;
    }

    @NonNull
    public static ActivityPlayedScriptBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default binding component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayedScriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and is not attached, so the caller must attach it.
        // The cast relies on the library creating a subclass of this type for
        // activity_played_script.
        return (ActivityPlayedScriptBinding) inflateInternal(inflater, R.layout.activity_played_script, null, false, component);
    }
}

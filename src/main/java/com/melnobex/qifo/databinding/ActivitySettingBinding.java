/*
 * Holds references to the views of the activity_setting layout: an icon, seven SettingBar rows, a
 * TitleBar, two TextViews and a ShapeTextView, all stored by the constructor in final fields. The
 * inflate helpers build the binding from that layout through the data binding library without
 * attaching it to a parent.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar1;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar2;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar3;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar4;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar5;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar6;
    @NonNull
    public final com.lanberia.common.view.SettingBar settingBar7;
    @NonNull
    public final com.lanberia.base.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView shapeTvAction;
    @NonNull
    public final android.widget.TextView tvFooter;
    /**
     * Assigns each argument to its matching field. A subclass must pass views in exactly this
     * order, and because settingBar1 to settingBar7 share one type, swapping two of them would
     * compile but bind the wrong rows.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , com.lanberia.common.view.SettingBar settingBar1
        , com.lanberia.common.view.SettingBar settingBar2
        , com.lanberia.common.view.SettingBar settingBar3
        , com.lanberia.common.view.SettingBar settingBar4
        , com.lanberia.common.view.SettingBar settingBar5
        , com.lanberia.common.view.SettingBar settingBar6
        , com.lanberia.common.view.SettingBar settingBar7
        , com.lanberia.base.TitleBar titleBar
        , android.widget.TextView tvTitle
        , com.hjq.shape.view.ShapeTextView shapeTvAction
        , android.widget.TextView tvFooter
    ) {
        // Passes the local field count on to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.settingBar1 = settingBar1;
        this.settingBar2 = settingBar2;
        this.settingBar3 = settingBar3;
        this.settingBar4 = settingBar4;
        this.settingBar5 = settingBar5;
        this.settingBar6 = settingBar6;
        this.settingBar7 = settingBar7;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.shapeTvAction = shapeTvAction;
        this.tvFooter = tvFooter;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the library's default component, which is null unless the app set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_setting without a parent and unattached, so the caller places
        // getRoot() in the view tree. The cast assumes the library returns a subclass of this type
        // for the layout.
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, com.melnobex.qifo.R.layout.activity_setting, null, false, component);
    }
}

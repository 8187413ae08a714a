/*
 * Gives typed access to the id-bearing views of activity_msg_detail: a title bar, a
 * ShapeableImageView, and TextViews for the title, content and creation time. The inflate methods
 * create the layout through the library, and the subclass supplies the view instances through the
 * constructor, which stores each one in a final field.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.melnobex.qifo.R;

// 主基类：持有布局中带 id 的视图
public abstract class ActivityMsgDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivImg;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCreatedAt;

    @NonNull
    public final TextView tvTitle;


    /**
     * The subclass passes 0 as the local field count and supplies the views in this parameter
     * order, each cast from its mapped slot.
     */
    public ActivityMsgDetailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.imageview.ShapeableImageView ivImg,
            TitleBar titleBar,
            TextView tvContent,
            TextView tvCreatedAt,
            TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvCreatedAt = tvCreatedAt;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attach false: the returned root stands alone until the caller places
        // it. The cast relies on the library creating the subclass for this layout.
        return (ActivityMsgDetailBinding) inflateInternal(inflater, R.layout.activity_msg_detail, null, false, component);
    }
}

/*
 * Declares the ten typed views of the activity_script_tag_create layout, including the root
 * ConstraintLayout, and the inflate methods for it. Two fields, tagSelectView and
 * shareTagSelectView, share the ShareTagSelectView type. Which view each one holds depends only on
 * the order in which a subclass passes them to the constructor. The constructor stores the
 * references after the base class records the component, root and local field count.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.MaxHeightNestedScrollView;
import com.melnobex.qifo.widget.ShareTagSelectView;
import com.melnobex.qifo.widget.TagFlowLayout2;

public abstract class ActivityScriptTagCreateBinding extends ViewDataBinding {
    /**
     * Kept on this type, so callers can reach the root without knowing the concrete subclass.
     */
    public final ConstraintLayout rootLayout;

    public final ShapeLinearLayout llTagContainer;

    public final ImageView ivClose;

    public final MaxHeightNestedScrollView scrollView;

    public final ShareTagSelectView tagSelectView;

    public final TagFlowLayout2 tagFlowLayout;

    public final ShareTagSelectView shareTagSelectView;

    public final TextView tvSave;

    public final TextView tvTitle;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View divider;

    public ActivityScriptTagCreateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, ShapeLinearLayout llTagContainer,
            ImageView ivClose, MaxHeightNestedScrollView scrollView, ShareTagSelectView tagSelectView,
            TagFlowLayout2 tagFlowLayout, ShareTagSelectView shareTagSelectView,
            TextView tvSave, TextView tvTitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.llTagContainer = llTagContainer;
        this.ivClose = ivClose;
        this.scrollView = scrollView;
        this.tagSelectView = tagSelectView;
        this.tagFlowLayout = tagFlowLayout;
        this.shareTagSelectView = shareTagSelectView;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.divider = divider;
    }

    public static ActivityScriptTagCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScriptTagCreateBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToParent false returns the root unattached.
        return ViewDataBinding.<ActivityScriptTagCreateBinding>inflateInternal(inflater, R.layout.activity_script_tag_create, null, false, component);
    }
}

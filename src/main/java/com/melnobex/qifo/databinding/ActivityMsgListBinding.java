/*
 * Holds typed references to the three id-bearing views of activity_msg_list: a title bar, a
 * SmartRefreshLayout and a WrapRecyclerView. The static inflate methods build the layout through
 * the library, and the subclass passes each view, cast from its mapped slot, to the constructor.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;
import com.lanberia.common.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;

// 主基类：持有布局中带 id 的视图
public abstract class ActivityMsgListBinding extends ViewDataBinding {

    @NonNull
    public final WrapRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;


    /**
     * The base class is initialised before the three final view fields are assigned.
     */
    public ActivityMsgListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            WrapRecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and is not attached, so the caller must attach it.
        return (ActivityMsgListBinding) inflateInternal(inflater, R.layout.activity_msg_list, null, false, component);
    }
}

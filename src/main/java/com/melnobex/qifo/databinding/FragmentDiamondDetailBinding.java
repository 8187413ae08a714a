/*
 * Declares the diamond detail fragment's binding with four final view fields: a
 * SmartRefreshLayout, a WrapRecyclerView, the NestedScrollView emptyScroll and the LinearLayout
 * llEmpty. The inflate pair builds R.layout.fragment_diamond_detail with the caller's parent and
 * attach choice.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDiamondDetailBinding extends ViewDataBinding {

    public FragmentDiamondDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView emptyScroll
        , android.widget.LinearLayout llEmpty
        , com.lanberia.common.layout.WrapRecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        // The base state is set first; the four fields are final and cannot change after this
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyScroll = emptyScroll;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public final androidx.core.widget.NestedScrollView emptyScroll;
    public final android.widget.LinearLayout llEmpty;
    public final com.lanberia.common.layout.WrapRecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public static FragmentDiamondDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component; use the four-argument form to supply another.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiamondDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDiamondDetailBinding>inflateInternal(inflater, com.melnobex.qifo.R.layout.fragment_diamond_detail, root, attachToRoot, component);
    }
}

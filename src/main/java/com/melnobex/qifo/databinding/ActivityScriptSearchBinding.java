/*
 * Declares typed references to the views of activity_script_search and the inflate methods for
 * that layout. The views are a clearable text input inside a shape container, a refresh layout
 * wrapping a list, an empty-state container, a status bar view and a cancel text. The root view
 * has no field here; the subclass holds it.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.StatusBarView;
import com.lanberia.common.layout.WrapRecyclerView;
import com.lanberia.common.view.ClearEditText;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;

public abstract class ActivityScriptSearchBinding extends ViewDataBinding {
    public final ClearEditText etSearch;

    public final LinearLayout llEmpty;

    public final ShapeLinearLayout llSearch;

    public final WrapRecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final StatusBarView statusBar;

    public final TextView tvCancel;

    public ActivityScriptSearchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ClearEditText etSearch, LinearLayout llEmpty,
            ShapeLinearLayout llSearch, WrapRecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, StatusBarView statusBar, TextView tvCancel) {
        // The assignments follow the base constructor and copy the seven views in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.llEmpty = llEmpty;
        this.llSearch = llSearch;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.tvCancel = tvCancel;
    }

    public static ActivityScriptSearchBinding inflate(LayoutInflater inflater) {
        // The one-argument form delegates with the default component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScriptSearchBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with a null parent and attachToParent false, which leaves the root for the
        // caller to place.
        return ViewDataBinding.<ActivityScriptSearchBinding>inflateInternal(inflater, R.layout.activity_script_search, null, false, component);
    }
}

/*
 * Wires a RecyclerView to a BaseAdapter with a vertical linear, grid or staggered layout manager,
 * and sets all item animation durations to zero. Each setup method first calls disableAnimations
 * on the view's current item animator, then records the view and adapter in a RecyclerConfig,
 * installs the layout manager and attaches the adapter. The caller gets the RecyclerConfig back,
 * with its fields filled in.
 */
package com.lanberia.base;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewHelper {
    /**
     * Returns a new helper on every call rather than a shared one, since the helper holds no
     * state.
     */
    public static RecyclerViewHelper getInstance() {
        return new RecyclerViewHelper();
    }

    /**
     * The view must already have an item animator, and it must be a SimpleItemAnimator. Otherwise
     * the getter chain throws a NullPointerException or the cast throws a ClassCastException.
     * Turning off change animations stops items from cross-fading when they are rebound.
     */
    public void disableAnimations(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public RecyclerConfig setupLinear(Context mContext, RecyclerView recyclerView, BaseAdapter adapter) {
        RecyclerConfig recyclerConfig = new RecyclerConfig();
        disableAnimations(recyclerView);
        recyclerConfig.setRecyclerView(recyclerView);
        recyclerConfig.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerConfig.getRecyclerView().setLayoutManager(layoutManager);
        // This replaces the animator that was just silenced with a fresh DefaultItemAnimator,
        // which starts with its own non-zero durations, so the following call has to zero them
        // again.
        recyclerConfig.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        disableAnimations(recyclerView);
        recyclerConfig.getRecyclerView().setAdapter(recyclerConfig.getAdapter());

        return recyclerConfig;
    }

    public RecyclerConfig setupGrid(Context mContext, RecyclerView recyclerView, BaseAdapter adapter, int spanCount) {
        RecyclerConfig recyclerConfig = new RecyclerConfig();
        disableAnimations(recyclerView);
        recyclerConfig.setRecyclerView(recyclerView);
        recyclerConfig.setAdapter(adapter);
        // Unlike setupLinear, this keeps the view's existing animator, which has only been
        // silenced by the call at the top.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        recyclerConfig.getRecyclerView().setLayoutManager(layoutManager);
        recyclerConfig.getRecyclerView().setAdapter(recyclerConfig.getAdapter());

        return recyclerConfig;
    }

    public RecyclerConfig setupStaggered(RecyclerView recyclerView, BaseAdapter adapter, int spanCount, int orientation) {
        RecyclerConfig recyclerConfig = new RecyclerConfig();
        disableAnimations(recyclerView);
        recyclerConfig.setRecyclerView(recyclerView);
        recyclerConfig.setAdapter(adapter);
        // The spanCount and orientation values are passed to the manager unchanged. The view and
        // adapter are set directly here, not read back through the config.
        SafeStaggeredGridLayoutManager layoutManager = new SafeStaggeredGridLayoutManager(spanCount, orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return recyclerConfig;
    }

    /**
     * This inner class is non-static, so each config holds a reference to the helper that created
     * it. It carries the view and adapter pair from a setup call, with public fields and matching
     * accessors.
     */
    public class RecyclerConfig {
        public RecyclerView recyclerView;
        public BaseAdapter adapter;

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public BaseAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
        }
    }
}

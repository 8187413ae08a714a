/*
 * A RecyclerView that puts the adapter it is given inside one reused WrapAdapter. The WrapAdapter
 * adds header views before the real items and footer views after them. It gives each header and
 * footer its own view type, wraps those views in FixedViewHolder, and hands everything else to the
 * real adapter with positions shifted back by the header count. Changes from the real adapter pass
 * through an observer that shifts positions the other way. Because the wrapper instance is kept,
 * headers and footers survive setAdapter, but they appear only while a non-null adapter is set.
 */
package com.lanberia.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持添加头部和底部的 RecyclerView：设置的适配器被包装，头部在列表前、底部在列表后
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * RecyclerView itself always holds this wrapper or null. mRealAdapter is what getAdapter hands
     * out.
     */
    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private RecyclerView.Adapter<ViewHolder> mRealAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Clearing first lets RecyclerView detach the wrapper while it still points at the old
        // real adapter, so that adapter gets onDetachedFromRecyclerView. Then the data observer
        // moves to the new adapter, and setting the wrapper again forwards
        // onAttachedToRecyclerView to it.
        super.setAdapter(null);
        mWrapAdapter.setRealAdapter(adapter);
        mRealAdapter = adapter;
        super.setAdapter(adapter == null ? null : mWrapAdapter);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        return mRealAdapter;
    }

    public void addHeaderView(View view) {
        mWrapAdapter.mHeaderViews.add(view);
        // Adding a header shifts every later position, so the whole list is refreshed.
        mWrapAdapter.notifyDataSetChanged();
    }

    public <V extends View> V addHeaderView(int layoutId) {
        // The layout gets this list as its parent for layout params but is not attached. The
        // unchecked cast means a wrong V fails only where the caller assigns the result.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addHeaderView(view);
        return (V) view;
    }

    public void removeHeaderView(View view) {
        // A refresh happens only if the view was actually in the list.
        if (mWrapAdapter.mHeaderViews.remove(view)) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        mWrapAdapter.mFooterViews.add(view);
        mWrapAdapter.notifyDataSetChanged();
    }

    public <V extends View> V addFooterView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addFooterView(view);
        return (V) view;
    }

    public void removeFooterView(View view) {
        if (mWrapAdapter.mFooterViews.remove(view)) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return mWrapAdapter.mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mWrapAdapter.mFooterViews.size();
    }

    /**
     * 表格布局时让头部和底部占满一行
     */
    public void adjustSpanSize() {
        // This has an effect only when a GridLayoutManager is already set. It wraps the span
        // lookup in place at call time, so call it after setting any custom lookup.
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        GridLayoutManager.SpanSizeLookup original = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mWrapAdapter.isHeaderOrFooter(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                // Headers and footers take the whole row. Real items ask the original lookup with
                // their real position: with 2 headers, list position 5 becomes 3.
                return original.getSpanSize(position - mWrapAdapter.mHeaderViews.size());
            }
        });
    }

    private static final class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * An arithmetic shift gives -1073741824 here, and the footer base is 1048576 above it, at
         * -1072693248. Each header type adds its index to the header base, so the two ranges do
         * not meet below 1048576 headers. A real view type that falls inside either range, at an
         * index below that list's size, is taken as a header or footer.
         */
        private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE >> 1;
        private static final int FOOTER_VIEW_TYPE = HEADER_VIEW_TYPE + 0x100000;

        private final List<View> mHeaderViews = new ArrayList<>();
        private final List<View> mFooterViews = new ArrayList<>();
        private RecyclerView.Adapter<ViewHolder> mRealAdapter;
        /**
         * Real positions become list positions by adding the header count. With 2 headers, an
         * insert of 3 items at real position 0 is reported at positions 2 to 4. Moves fall back to
         * a full refresh.
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(mHeaderViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(mHeaderViews.size() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(mHeaderViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(mHeaderViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        void setRealAdapter(RecyclerView.Adapter<ViewHolder> adapter) {
            // Only the current real adapter stays registered, so a replaced adapter no longer
            // drives updates.
            if (mRealAdapter != null) {
                mRealAdapter.unregisterAdapterDataObserver(mObserver);
            }
            mRealAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mObserver);
            }
        }

        private int realCount() {
            return mRealAdapter == null ? 0 : mRealAdapter.getItemCount();
        }

        boolean isHeaderOrFooter(int position) {
            // With no real items, every position from the header count onward counts as a footer.
            return position < mHeaderViews.size() || position >= mHeaderViews.size() + realCount();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + realCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            if (position < headers) {
                // Each header's type carries its index, which onCreateViewHolder subtracts back
                // out.
                return HEADER_VIEW_TYPE + position;
            }
            int real = realCount();
            if (position < headers + real) {
                return mRealAdapter.getItemViewType(position - headers);
            }
            // The footer index is counted after headers and real items. With 2 headers and 5 real
            // items, position 8 gives footer base + 1.
            return FOOTER_VIEW_TYPE + position - headers - real;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int headerIndex = viewType - HEADER_VIEW_TYPE;
            // A footer type minus the header base is at least 1048576, so it fails this range
            // check and falls through to the footer check.
            if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
                // A fixed view can still sit in a parent when a new holder is made for its type,
                // and a View can have only one parent, so detach removes it first.
                return new FixedViewHolder(detach(mHeaderViews.get(headerIndex)));
            }
            int footerIndex = viewType - FOOTER_VIEW_TYPE;
            if (footerIndex >= 0 && footerIndex < mFooterViews.size()) {
                return new FixedViewHolder(detach(mFooterViews.get(footerIndex)));
            }
            // Any type not decoded as a header or footer goes to the real adapter unchanged.
            return mRealAdapter.onCreateViewHolder(parent, viewType);
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Fixed holders have nothing to bind. Real holders get their position minus the header
            // count.
            if (holder instanceof FixedViewHolder) {
                return;
            }
            mRealAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedViewHolder) {
                return;
            }
            mRealAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders made by the real adapter are forwarded, so it never sees header or
            // footer views.
            if (!(holder instanceof FixedViewHolder)) {
                mRealAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mRealAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mRealAdapter.onViewDetachedFromWindow(holder);
            }
        }

        // the real adapter inflates its rows into the list it is attached to (their widths as their layouts say)
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            if (mRealAdapter != null) {
                mRealAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            if (mRealAdapter != null) {
                mRealAdapter.onDetachedFromRecyclerView(recyclerView);
            }
        }
    }

    /**
     * A marker type that lets the wrapper tell header and footer holders from the real adapter's
     * holders.
     */
    private static final class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}

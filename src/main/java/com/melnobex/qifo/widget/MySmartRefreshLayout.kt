package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider

/**
 * 与 AppBarLayout + 内部列表联动的刷新布局：
 * 只有 AppBarLayout 完全展开且列表在顶部时才可下拉刷新，列表到底时才可加载更多
 */
class MySmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var childRecyclerView: RecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    private var appBarOffset = 0

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        appBarOffset = verticalOffset
    }

    init {
        setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                val list = childRecyclerView
                return appBarOffset == 0 && (list == null || !list.canScrollVertically(-1))
            }

            override fun canLoadMore(content: View): Boolean {
                val list = childRecyclerView ?: return !content.canScrollVertically(1)
                return !list.canScrollVertically(1)
            }
        })
    }

    fun setChildRecyclerView(recyclerView: RecyclerView?) {
        childRecyclerView = recyclerView
    }

    fun setAppBarLayout(appBar: AppBarLayout?) {
        appBarLayout?.removeOnOffsetChangedListener(offsetListener)
        appBarLayout = appBar
        appBarOffset = 0
        appBar?.addOnOffsetChangedListener(offsetListener)
    }
}

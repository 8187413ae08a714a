/*
 * Run as a callback, it toggles the given fragment's list and empty views from the list it was
 * built with, then sets the fragment's load-more flag.
 */
package com.melnobex.qifo.view.fragment

import android.view.View

/**
 * 根据列表数据切换内容/空视图，并更新加载更多状态
 */
class ImageStateUpdater(
    private val list: List<*>?,
    private val fragment: LibraryImageFragment
) : () -> Unit {

    override fun invoke() {
        // A null list counts as empty and shows the empty scroll view instead of the list.
        if (list.isNullOrEmpty()) {
            fragment.getBinding()?.recyclerView?.visibility = View.INVISIBLE
            fragment.getBinding()?.emptyScroll?.visibility = View.VISIBLE
        } else {
            fragment.getBinding()?.recyclerView?.visibility = View.VISIBLE
            fragment.getBinding()?.emptyScroll?.visibility = View.INVISIBLE
        }
        if (!list.isNullOrEmpty()) {
            fragment.setNoMoreData(true)
        } else {
            fragment.setNoMoreData(false)
        }
    }
}

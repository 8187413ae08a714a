/*
 * A staggered grid layout manager whose layout pass catches IndexOutOfBoundsException and prints
 * its stack trace, so that pass returns without throwing.
 */
package com.lanberia.base

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流布局: 数据变化与布局不同步时（IndexOutOfBoundsException）不让应用崩溃
 */
class SafeStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}

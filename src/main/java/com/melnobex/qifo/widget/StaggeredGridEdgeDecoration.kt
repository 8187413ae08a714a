/*
 * Adds extra space above the first-row items and below the last item of each column of a staggered
 * grid. getItemOffsets converts both dp values to pixels on a call where the top value is still
 * zero. It then sets outRect.top for positions below spanCount. It sets outRect.bottom when
 * isLastRow finds no later item in the same position % spanCount column.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridEdgeDecoration(
    private val spanCount: Int,
    private val firstRowTopDp: Float,
    private val lastRowBottomDp: Float,
) : RecyclerView.ItemDecoration() {

    private var firstRowTopPx: Int = 0
    private var lastRowBottomPx: Int = 0

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.
     */
    private fun dp(context: Context, value: Float): Int {
        val density = context.resources.displayMetrics.density
        return (value * density + 0.5f).toInt()
    }

    /**
     * Example: with spanCount 2 and itemCount 5, position 3 is in column 1, and the only later
     * position, 4, is in column 0, so the result is true.
     */
    private fun isLastRow(layoutManager: StaggeredGridLayoutManager, position: Int, itemCount: Int): Boolean {
        val column = position % spanCount
        // 如果后续没有同列的 item，则认为是该列的最后一行
        for (p in (position + 1) until itemCount) {
            if (p % spanCount == column) return false
        }
        return true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (firstRowTopPx == 0) {
            firstRowTopPx = dp(parent.context, firstRowTopDp)
            lastRowBottomPx = dp(parent.context, lastRowBottomDp)
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val itemCount = state.itemCount

        if (position < spanCount) {
            outRect.top = firstRowTopPx
        }

        if (isLastRow(layoutManager, position, itemCount)) {
            outRect.bottom = lastRowBottomPx
        }
    }
}

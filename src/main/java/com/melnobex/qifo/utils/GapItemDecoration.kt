/*
 * Adds spacing around RecyclerView items, given in dp and converted to pixels on each offset
 * request. Horizontal lists put half a gap on each side of an item, and vertical lists put a full
 * gap above it. The first and last positions get the edge value on their outer side.
 */
package com.melnobex.qifo.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param horizontal      是否横向分隔
 * @param edge            首尾额外留白
 */
class GapItemDecoration(
    @JvmField val gap: Float = 16f,
    @JvmField val horizontal: Boolean = false,
    @JvmField val edge: Float = 0f
) : RecyclerView.ItemDecoration() {
    /**
     * Rounds to the nearest pixel with the system density, e.g. 16 at density 2.75 gives 44.
     */
    fun Float.dpToPx() =
        (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val gapPx = gap.dpToPx()
        val edgePx = edge.dpToPx()
        val pos = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0

        if (horizontal) {
            // Two neighbouring halves make one gap, but an odd gapPx of 45 yields 22 + 22 = 44.
            outRect.left = if (pos == 0) edgePx else gapPx / 2
            outRect.right = if (pos == count - 1) edgePx else gapPx / 2
            outRect.top = 0
            outRect.bottom = 0
        } else {
            // A single item is both first and last, so it gets edgePx above and below.
            outRect.top = if (pos == 0) edgePx else gapPx
            outRect.bottom = if (pos == count - 1) edgePx else 0
            outRect.left = 0
            outRect.right = 0
        }
    }
}

/*
 * Gives grid cells left and right offsets so that neighbouring columns are exactly spacing pixels
 * apart and the outer edges of the first and last columns get no offset.
 */
package com.melnobex.qifo.view.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等分时的水平间距 ItemDecoration
 * @param spanCount 列数
 * @param spacing 间距（像素）
 */
class GridHorizontalDecoration(
    private val spanCount: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A single column has no inner gap, so no offsets are set.
        if (spanCount <= 1) return

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        // For example, with spanCount 3 and spacing 8, the columns get left/right offsets of 0/6,
        // 2/3 and 5/0, so each inner gap is 6+2 or 3+5 = 8.
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }
}

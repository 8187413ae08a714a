package com.melnobex.qifo.view.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import device.DensityUtils

/** A horizontal list's spacing: [startDp] before the first item, [spaceDp] before each other one. */
class HorizontalStartSpaceDecoration(private val startDp: Int, private val spaceDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.left = DensityUtils.dp(parent.context, if (first) startDp else spaceDp)
    }
}

/*
 * Sizes the list from its content height, clamped by the parent's limit, and passes that height
 * back to RecyclerView as a fixed size for a second measure pass.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * 自测高 RecyclerView：按内容高度完整铺开所有 item。
 *
 * 关键机制：先以 UNSPECIFIED 调用 super.onMeasure 把所有 child 撑开，再把 measuredHeight
 * 按父传的 spec mode 限制（AT_MOST 取较小值，EXACTLY 取父给的高度），最后以 EXACTLY 再测一次。
 */
class AutoHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Set after the superclass constructor has read the attributes, so vertical scroll bars
        // are on for every instance.
        isVerticalScrollBarEnabled = true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The size is ignored under UNSPECIFIED, so measuredHeight becomes the unbounded height
        // the layout manager reports for its content.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        var height = measuredHeight

        var modeSpec = MeasureSpec.getMode(heightSpec)
        val sizeSpec = MeasureSpec.getSize(heightSpec)

        // With content of 900 px, AT_MOST 600 gives 600, EXACTLY 400 gives 400, and UNSPECIFIED
        // keeps 900.
        when (modeSpec) {
            MeasureSpec.AT_MOST -> height = height.coerceAtMost(sizeSpec)
            MeasureSpec.EXACTLY -> height = sizeSpec
        }
        // 最终一律以 EXACTLY 写入算好的高度
        modeSpec = MeasureSpec.EXACTLY

        // The second pass runs the layout manager's measure again with the final height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, modeSpec))
    }
}

/*
 * Lays out children in a fixed grid of equal-width columns, three by default, with itemMargin
 * between both columns and rows. onMeasure measures every child at the exact column width with
 * unbounded height and sums the tallest child of each row. onLayout places the children row by row
 * from the top-left padding, applying the same column-width formula to the view's own width. Both
 * passes fill rows in child order and wrap after every `columns` children.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // 列数，可通过代码设置
    private var columns: Int = 3  // 默认设置为 3 列

    // 间距，可通过代码设置
    private var itemMargin: Int = dp2px(8)   //itemMargin默认8dp

    // 将 dp 转换为 px
    private fun dp2px(dp: Int): Int {
        // Truncates rather than rounds: 8dp at density 2.75 is exactly 22, while 3dp at 2.75
        // (8.25) becomes 8.
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val parentLeft = paddingLeft
        val parentTop = paddingTop
        val childCount = childCount

        // 计算每列的宽度（考虑列间距）
        val columnWidth =
            (width - paddingLeft - paddingRight - (columns - 1) * itemMargin) / columns
        var left = parentLeft
        var top = parentTop
        var maxHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = columnWidth
            val childHeight = child.measuredHeight

            // Every child gets the full column width regardless of what it measured, and each row
            // is as tall as its tallest child.
            child.layout(left, top, left + childWidth, top + childHeight)

            // 更新当前行的最大高度
            maxHeight = maxOf(maxHeight, childHeight)

            // 更新左侧位置
            left += childWidth + itemMargin  // 加上列间距

            // 如果当前行已经填满，则换行
            if ((i + 1) % columns == 0) {
                left = parentLeft
                top += maxHeight + itemMargin  // 加上行间距
                maxHeight = 0  // 重置行最大高度
            }
        }
    }

    /**
     * Example: width 1000, padding 20 on each side, 3 columns and margin 24 give (1000 - 40 - 48)
     * / 3 = 304 per column. A row gap is added only when more children follow. With 5 children,
     * the full first row adds its height plus margin, and the partial second row's height is added
     * after the loop.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val childCount = childCount

        var height = paddingTop + paddingBottom
        var childHeight = 0

        // 计算每列的宽度（考虑列间距）
        val columnWidth =
            (widthSize - paddingLeft - paddingRight - (columns - 1) * itemMargin) / columns
        var columnHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(
                MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),  // 使用计算出来的列宽
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            childHeight = child.measuredHeight
            columnHeight = maxOf(columnHeight, childHeight)

            // 每行填满时更新高度
            if ((i + 1) % columns == 0) {
                height += columnHeight + if (i < childCount - 1) itemMargin else 0  // 加上行间距
                columnHeight = 0  // 重置列高度
            }
        }

        // 如果最后一行未填满，也需要加上最后一行的高度
        if (childCount % columns != 0) {
            height += columnHeight
        }

        setMeasuredDimension(widthSize, height)
    }

    /**
     * The value is read only during the next measure and layout pass.
     */
    fun setColumns(columns: Int) {
        this.columns = columns
    }

    fun setItemMargin(margin: Int) {
        itemMargin = margin
    }
}

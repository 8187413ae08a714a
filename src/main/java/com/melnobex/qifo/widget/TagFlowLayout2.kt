/*
 * Arranges children either as a wrapping flow at their own widths or, when spanCount is positive
 * and there are children, as a grid of equal-width columns. onMeasure and onLayout apply the same
 * test to pick the mode. Within each mode the measure and layout loops follow the same row rules:
 * flow wraps a child that would pass the right padding, and grid starts a new row after every
 * spanCount children. Spacing and spanCount come from styled attributes, falling back to 7dp and
 * 6dp gaps and to flow mode.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.melnobex.qifo.R

class TagFlowLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {


    var horizontalSpacing =  dp2px(7)  // 水平间距
    var verticalSpacing = dp2px(6)      // 垂直间距
    var spanCount =  0                     // 设置列数


    /**
     * The dp defaults above are set by property initializers that run before this block, so they
     * serve as fallbacks when the attributes are absent.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout2)
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout2_horizontalSpacing, horizontalSpacing)
        verticalSpacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout2_verticalSpacing, verticalSpacing)
        spanCount = a.getInt(R.styleable.TagFlowLayout2_spanCount, 0)
        a.recycle()
    }

    private fun dp2px(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * currentRowWidth counts each placed child plus one trailing horizontalSpacing, so the wrap
     * test includes the gap before the next child. Example: width 300, no padding, spacing 10 and
     * 100px children put 220 in the row after two children; a third would reach 320, so it starts
     * a new row. The last row is added without a trailing gap.
     */
    private fun measureFlow(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalHeight = paddingTop + paddingBottom
        var currentRowWidth = 0
        var currentRowHeight = 0
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            if (currentRowWidth + childWidth + paddingLeft + paddingRight > maxWidth) {
                totalHeight += currentRowHeight + verticalSpacing
                currentRowWidth = 0
                currentRowHeight = 0
            }

            currentRowWidth += childWidth + horizontalSpacing
            currentRowHeight = maxOf(currentRowHeight, childHeight)
        }

        totalHeight += currentRowHeight
        setMeasuredDimension(maxWidth, resolveSize(totalHeight, heightMeasureSpec))
    }

    /**
     * Every row, including the last, adds verticalSpacing, and one gap is removed after the loop.
     * Example: 5 children with spanCount 2 close rows at i = 1, 3 and 4, giving three rows and two
     * gaps.
     */
    private fun measureGrid(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val columnWidth = calculateColumnWidth(maxWidth)

        var totalHeight = paddingTop + paddingBottom
        var currentRowHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Width is forced to the column width, while height follows the child's layout height
            // within the parent's height spec minus vertical padding.
            child.measure(
                MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, child.layoutParams.height)
            )

            currentRowHeight = maxOf(currentRowHeight, child.measuredHeight)

            if (((i + 1) % spanCount) == 0 || i == childCount - 1) {
                totalHeight += currentRowHeight + verticalSpacing
                currentRowHeight = 0
            }
        }

        if (childCount > 0) {
            totalHeight -= verticalSpacing // 移除多余的间距
        }

        setMeasuredDimension(maxWidth, resolveSize(totalHeight, heightMeasureSpec))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (spanCount > 0 && childCount > 0) {
            measureGrid(widthMeasureSpec, heightMeasureSpec)
        } else {
            measureFlow(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (spanCount > 0 && childCount > 0) {
            layoutGrid()
        } else {
            layoutFlow()
        }
    }

    private fun layoutFlow() {
        var currentLeft = paddingLeft
        var currentTop = paddingTop
        var currentRowHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // Mirrors the wrap test in measureFlow, here checked against the view's laid-out
            // width.
            if (currentLeft + childWidth + paddingRight > width) {
                currentLeft = paddingLeft
                currentTop += currentRowHeight + verticalSpacing
                currentRowHeight = 0
            }

            child.layout(
                currentLeft, currentTop,
                currentLeft + childWidth, currentTop + childHeight
            )

            currentLeft += childWidth + horizontalSpacing
            currentRowHeight = maxOf(currentRowHeight, childHeight)
        }
    }

    private fun layoutGrid() {
        val columnWidth = calculateColumnWidth(width)

        var currentTop = paddingTop
        var currentRowHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val column = i % spanCount

            // Example: padding 16, columnWidth 100 and spacing 7 put column 2 at 16 + 2 * 107 =
            // 230.
            val currentLeft = paddingLeft + column * (columnWidth + horizontalSpacing)
            val childHeight = child.measuredHeight

            child.layout(
                currentLeft, currentTop,
                currentLeft + columnWidth, currentTop + childHeight
            )

            currentRowHeight = maxOf(currentRowHeight, childHeight)

            if (column == spanCount - 1 || i == childCount - 1) {
                currentTop += currentRowHeight + verticalSpacing
                currentRowHeight = 0
            }
        }
    }

    /**
     * Integer division drops the remainder, which stays at the right edge: 360px with no padding,
     * 3 columns and 7px spacing gives (360 - 14) / 3 = 115, leaving one pixel unused.
     */
    private fun calculateColumnWidth(containerWidth: Int): Int {
        val totalSpacing = (spanCount - 1) * horizontalSpacing
        return (containerWidth - paddingLeft - paddingRight - totalSpacing) / spanCount
    }
}

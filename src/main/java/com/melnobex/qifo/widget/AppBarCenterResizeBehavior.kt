/*
 * Resizes and horizontally centers a child of a CoordinatorLayout as the AppBarLayout it depends
 * on scrolls. On each app bar move, the scrolled fraction of its scroll range interpolates the
 * child's width and height, after which the child gets a fixed 90 dp top margin and its x is set
 * so it sits centered in the parent.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBar 中心内容调整行为
 * 在 AppBar 展开/收起时调整中心内容的大小和位置
 */
class AppBarCenterResizeBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * 将 dp 转换为 px
     */
    private fun dp(value: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (value * scale).toInt()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val appBarLayout = dependency as AppBarLayout
        // Progress is 0 with the bar fully expanded (y = 0) and 1 when y reaches
        // -totalScrollRange.
        val scrollRange = appBarLayout.totalScrollRange
        // 按 AppBar 偏移计算缩放进度
        val progress = (kotlin.math.abs(appBarLayout.y) / scrollRange.toFloat())

        val minW = dp(200, parent.context)
        val minH = dp(260, parent.context)
        val maxW = dp(328, parent.context)
        val maxH = dp(60, parent.context)

        // Linear interpolation: at progress 0.5 width is 200 + 128 × 0.5 = 264 dp and height 260 -
        // 200 × 0.5 = 160 dp, so the child widens while it gets shorter.
        val targetW = (minW + (maxW - minW) * progress).toInt()
        val targetH = (minH + (maxH - minH) * progress).toInt()

        child.layoutParams.run {
            width = targetW
            height = targetH
            child.layoutParams = this
        }

        // 距离顶部 90dp
        val topMargin = dp(90, parent.context)
        // 设置 top margin
        (child.layoutParams as CoordinatorLayout.LayoutParams).topMargin = topMargin

        // 居中 X
        child.x = (parent.width - targetW) / 2f
        // true tells the CoordinatorLayout that the child's size or position changed.
        return true
    }
}

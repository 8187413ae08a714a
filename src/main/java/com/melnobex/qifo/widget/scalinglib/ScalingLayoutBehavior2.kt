/*
 * Moves and fades a child view as an AppBarLayout collapses inside a CoordinatorLayout. Each
 * dependency change turns the app bar's Y into a collapse fraction, interpolates the child's
 * translationY from the start offset to the minimum offset, and then derives the child's alpha
 * from that translation.
 */
package com.melnobex.qifo.widget.scalinglib

import device.DensityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class ScalingLayoutBehavior2(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    //初始位置
    private val initPosition = DensityUtils.dpToPx(context, 102f).toFloat()
    private val minPosition = DensityUtils.dpToPx(context, -30f).toFloat()
    private val fadeStartPosition = DensityUtils.dpToPx(context, -25f).toFloat()


    // 核心逻辑：直接在 onDependentViewChanged 中处理所有变换
    override fun onDependentViewChanged(
        parent: CoordinatorLayout, child: View, dependency: View
    ): Boolean {
        val h  = (dependency as AppBarLayout).totalScrollRange
        val p = -dependency.getY() / h
        // This is a linear interpolation. At p = 0.5 the translation is 102dp + 0.5 × (−30dp −
        // 102dp) = 36dp, converted to pixels.
        val translationY: Float = initPosition + p * (minPosition - initPosition)
          child.translationY=(translationY)
          calculateAlpha(child, translationY)

        return super.onDependentViewChanged(parent, child, dependency)
    }

    // 计算透明度（渐隐）
    private fun calculateAlpha(
         child: View, currentY: Float
    ) {
        if (currentY >= fadeStartPosition) {
            child.setAlpha(1f)
        } else if (currentY <= minPosition) {
            child.setAlpha(0f)
        } else {
            // The fade spans the 5dp between −25dp and −30dp. At −27.5dp, a fadeDistance of 2.5dp
            // over a fadeRange of 5dp gives alpha 0.5.
            val fadeRange: Float = fadeStartPosition - minPosition
            val fadeDistance: Float = fadeStartPosition - currentY
            child.setAlpha(1f - fadeDistance / fadeRange)
        }
    }

    // 判断是否依赖 AppBarLayout
    override fun layoutDependsOn(
        parent: CoordinatorLayout, child: View, dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }
}

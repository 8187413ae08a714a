/*
 * Places a child a set distance above the bottom of a CoordinatorLayout and shifts it with an
 * AppBarLayout's scroll. The init block reads three XML attributes: the bottom offset, a speed
 * multiplier and which edge of the child aligns. On the first dependency change, the resting
 * translation is computed once and cached. That computation subtracts the navigation bar height,
 * found by comparing the parent's on-screen bottom with the window's visible frame. Every later
 * change offsets the cached value by the app bar's Y times the speed factor.
 */
package com.melnobex.qifo.widget.scalinglib

import device.DensityUtils
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.melnobex.qifo.R

class ScriptDetailBottomBehavior(
    context: Context?, attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private val bottomOffsetPx: Float
    private val speedFactor: Float
    private val alignEdge: String

    /**
     * 用于缓存 child 在布局完成后的初始Y坐标（相对于底部）。
     */
    private var cachedInitTransY: Float = Float.NaN

    /**
     * These buffers are reused on every call, so measuring the navigation bar allocates nothing.
     */
    private val visibleRect = Rect()
    private val location = IntArray(2)


    init {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.ScriptDetailBottomBehavior)
        // The offset attribute is given in dp and converted to pixels here. When the attribute is
        // absent, 150dp is used.
        bottomOffsetPx = DensityUtils.dpToPx(context!!, a?.getFloat(R.styleable.ScriptDetailBottomBehavior_bottomOffsetDp, 150f) ?: 150f).toFloat()
        speedFactor = a?.getFloat(R.styleable.ScriptDetailBottomBehavior_speedFactor, 1f) ?: 1f
        // Any value other than "top", including a missing one, selects bottom-edge alignment in
        // onDependentViewChanged.
        alignEdge = a?.getString(R.styleable.ScriptDetailBottomBehavior_alignEdge) ?: "bottom"
        a?.recycle()
    }

    /**
     * 获取虚拟导航栏高度。
     *
     * @param parent CoordinatorLayout 父容器，用于获取屏幕尺寸等信息。
     * @return 虚拟导航栏的高度（像素）。如果无法计算或无导航栏，则返回 0。
     * 这个方法通过比较应用内容区域的底部和屏幕的真实底部来精确计算高度。
     */
    private fun getNavigationBarHeight(parent: CoordinatorLayout): Int {
        if (parent.height <= 0) return 0

        // 1. 获取当前可见的应用内容区域（不包括键盘）的位置和尺寸。
        // visibleRect 将被填充为应用 UI 能够绘制的矩形区域。
        parent.getWindowVisibleDisplayFrame(visibleRect)

        // 2. 获取父布局（UI 区域）的底部 Y 坐标，这包括导航栏可能占据的空间。
        parent.getLocationOnScreen(location)
        // This is the parent's bottom edge in screen coordinates.
        val appUiBottomY = location[1] + parent.height

        // 3. 应用可见区域的底部 Y 坐标。
        // 在“全面屏手势”模式下，它就是屏幕的真实底部。
        // 在“三键/两键”模式下，它是导航栏上方的位置。
        val dialogVisibleBottomY = visibleRect.bottom

        // A non-positive visible bottom is treated as "no measurement" and yields 0.
        if (dialogVisibleBottomY <= 0) return 0

        // 4. 计算差值。这个差值就是被系统导航栏或手势区域遮挡的高度。
        // 通过与0比较来确保在任何情况下（包括键盘弹出、获取值异常等）高度都不会为负。
        return (appUiBottomY - dialogVisibleBottomY).coerceAtLeast(0)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout, child: View, dependency: View
    ): Boolean {
        // NaN marks "not yet computed". After the first call, the resting position stays fixed,
        // even if parent height or navigation bar height changes later.
        if (cachedInitTransY.isNaN()) {
            val navBarHeight = getNavigationBarHeight(parent)
            // Example: parent 2000px, offset 450px, nav bar 100px. With "top" the translation is
            // 1450. With bottom alignment and a 300px child it is 1150, so the child's bottom edge
            // sits at 1450.
            cachedInitTransY = if (alignEdge == "top") {
                parent.height.toFloat() - bottomOffsetPx - navBarHeight
            } else {
                (parent.height - bottomOffsetPx) - child.height - navBarHeight
            }
        }
        // 讓 dependency 上移(-dy)時，child translationY 要減少
        val add = -dependency.y * speedFactor
        // If the app bar is at y = −200 and speedFactor is 1, then add = 200 and the child rises
        // 200px above its cached position.
        val target = cachedInitTransY - add
        // The assignment is skipped when unchanged, which avoids redundant invalidation on each
        // dependency callback.
        if (child.translationY != target) child.translationY = target
        return super.onDependentViewChanged(parent, child, dependency)
    }
}

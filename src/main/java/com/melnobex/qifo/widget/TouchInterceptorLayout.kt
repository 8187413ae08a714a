/*
 * Splits each gesture by its first direction. After 8px of travel, a mostly horizontal drag is
 * left to the children; otherwise this layer takes over the gesture and replays it onto
 * scrollTarget. onInterceptTouchEvent makes the decision and returns true from the first vertical
 * MOVE. After that the framework cancels the children and sends later events to onTouchEvent,
 * which keeps feeding driveTarget.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 一个透明拦截层：
 * 按下时不拦截。如果用户水平滑动，事件继续交给子视图。
 * 如果垂直滑动，从首次位移足够时起截走所有触摸事件，
 * 并把本次滑动转发给 [scrollTarget]；若转发尚未开始，则先为它合成一个 DOWN 事件。
 */
class TouchInterceptorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 接收垂直滑动的滚动目标，由外部设置。 */
    var scrollTarget: View? = null

    /**
     * decided flips once per gesture and horizontal holds the chosen axis. driving is true between
     * the DOWN the target receives and the UP or CANCEL that ends it. All three are reset on every
     * DOWN.
     */
    private var decided = false
    private var horizontal = false
    private var driving = false

    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                decided = false
                horizontal = false
                driving = false
                // DOWN 总是放行，给子视图初始选择
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // 8f is compared with raw pixel offsets, not dp. Example: dx 10, dy 5 counts as
                // horizontal and dx 5, dy 9 as vertical; a tie above 8 counts as vertical.
                if (!decided && (dx > 8f || dy > 8f)) {
                    horizontal = dx > dy
                    decided = true
                }
                if (decided && !horizontal) {
                    driveTarget(ev)
                    return true    // 整个手势周期从首次足够移动到最后 UP 全部被本层截走
                }
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (decided && !horizontal) {
                    driveTarget(ev)
                    return true    // 最后一步也被截走
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Until a vertical direction is chosen, events fall to FrameLayout's default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (decided && !horizontal) {
            driveTarget(event)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun driveTarget(ev: MotionEvent) {
        // Without a target the vertical gesture is still taken by this layer but is delivered
        // nowhere.
        val target = scrollTarget ?: return
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 直接转发 DOWN
                MotionEvent.obtain(ev).also { target.dispatchTouchEvent(it) }.recycle()
                driving = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!driving) {
                    // 转发尚未开始：先合成并转发一个 DOWN
                    val down = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_DOWN }
                    target.dispatchTouchEvent(down)
                    down.recycle()
                    driving = true
                }
                MotionEvent.obtain(ev).also { target.dispatchTouchEvent(it) }.recycle()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A target that never received a DOWN gets no UP or CANCEL either, which keeps its
                // event stream balanced.
                if (driving) {
                    MotionEvent.obtain(ev).also { target.dispatchTouchEvent(it) }.recycle()
                    driving = false
                }
            }
        }
    }
}

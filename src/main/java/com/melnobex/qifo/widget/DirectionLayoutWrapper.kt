/*
 * Sorts each touch gesture inside it into vertical or horizontal and switches a bound ViewPager2's
 * user input to match, so vertical drags stay with the children and horizontal ones go to the
 * pager. Until bindParentViewPager is called, every parentVP access does nothing. DOWN disables
 * the pager and unlocks the direction, the first MOVE past the slop locks a direction, and UP,
 * CANCEL or an unhandled DOWN enable the pager again. checkBinding and getCurrentState only format
 * the current state as text.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 方向检测包装器
 */
class DirectionLayoutWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * DOWN coordinates in this view's space, used as the baseline for MOVE deltas.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * The slop is in raw pixels and is not scaled by density.
     */
    private val touchSlop = 16f
    private val verticalRatio = 0.7f
    private val horizontalRatio = 2.0f

    /**
     * Becomes true once a MOVE is classified and stays true until UP, CANCEL or the next DOWN.
     */
    private var directionLocked = false
    private var isVerticalScroll = false

    private var touchId = 0
    private var parentVP: ViewPager2? = null

    fun bindParentViewPager(vp: ViewPager2) {
        parentVP = vp
    }

    fun checkBinding(): String {
        return if (parentVP != null) "已绑定 ViewPager2: ${parentVP.hashCode()}, isUserInputEnabled=${parentVP?.isUserInputEnabled}" else "未绑定 ViewPager2"
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && !handled) {
            // 无人消费 DOWN 时后续事件不会到达此处，恢复父 ViewPager2 的滑动
            parentVP?.isUserInputEnabled = true
            // The DOWN branch of onInterceptTouchEvent disabled the pager, so this undoes that for
            // a gesture that will deliver nothing more.
            directionLocked = false
        }
        return handled
    }

    /**
     * 获取当前状态字符串
     */
    fun getCurrentState(): String {
        return "方向锁定: $directionLocked, 垂直滚动: $isVerticalScroll, downX=${downX.format(2)}, downY=${downY.format(2)}"
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchId++
                downX = ev.x
                downY = ev.y
                directionLocked = false
                isVerticalScroll = false
                // The pager stays disabled until a horizontal lock or the end of the gesture
                // enables it.
                parentVP?.isUserInputEnabled = false

                // DOWN 时不拦截，让子 View 有机会处理
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (directionLocked) {
                    // While locked, each MOVE re-asserts the pager state that matches the locked
                    // direction and writes only when it differs.
                    val shouldEnable = !isVerticalScroll
                    val current = parentVP?.isUserInputEnabled
                    if (parentVP != null && current != shouldEnable) {
                        parentVP?.isUserInputEnabled = shouldEnable
                    }
                    return false
                }

                val deltaX = ev.x - downX
                val deltaY = ev.y - downY
                val absDeltaX = abs(deltaX)
                val absDeltaY = abs(deltaY)

                // While neither axis has moved beyond 16 px, the direction stays undecided.
                if (absDeltaX > touchSlop || absDeltaY > touchSlop) {
                    // Example: dx=30, dy=10 gives vertical 10>21 false and horizontal 30>20 true,
                    // so the direction locks horizontal and the event is intercepted. dx=20, dy=12
                    // satisfies neither test, so it stays unlocked and is checked again on the
                    // next MOVE. The two tests can never both be true.
                    val isVertical = absDeltaY > absDeltaX * verticalRatio
                    val isHorizontal = absDeltaX > absDeltaY * horizontalRatio

                    if (isVertical) {
                        directionLocked = true
                        isVerticalScroll = true
                        parentVP?.isUserInputEnabled = false
                        return false
                    } else if (isHorizontal) {
                        directionLocked = true
                        isVerticalScroll = false
                        parentVP?.isUserInputEnabled = true
                        // 返回 true 拦截事件
                        return true
                    }
                }
                return false
            }

            MotionEvent.ACTION_UP -> {
                parentVP?.isUserInputEnabled = true
                directionLocked = false
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                parentVP?.isUserInputEnabled = true
                directionLocked = false
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Once locked horizontal, this view declines the events it receives.
        if (directionLocked && !isVerticalScroll) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}

/**
 * Float 格式化扩展函数
 */
private fun Float.format(digits: Int) = "%.${digits}f".format(this)

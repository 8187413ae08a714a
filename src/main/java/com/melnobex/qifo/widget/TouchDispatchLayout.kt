/*
 * Watches each gesture at dispatch level. Once the gesture turns horizontal, it reroutes the rest
 * from normal child dispatch to the child with id indicator_theater. ACTION_DOWN resets the flag
 * and always uses normal dispatch. The first qualifying MOVE sends the children a copy marked
 * CANCEL, and from then on events go straight to the indicator until UP or CANCEL clears the flag.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnobex.qifo.R
import kotlin.math.abs

/**
 * 带 TheaterIndicatorView 指示器的容器。
 *
 * - 手势方向未定时：事件正常下发给子视图。
 * - 一旦判定为横向滑动（横向位移超过 touchSlop 且大于纵向位移），先向子视图发送 CANCEL，
 *   之后的事件直接送给指示器处理，直到 UP / CANCEL。
 */
class TouchDispatchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Device-scaled distance in pixels the finger must travel before the gesture counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var interceptIndicator = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // ev.action includes pointer-index bits, so secondary-pointer events fall to the else
        // branch and take normal dispatch.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                interceptIndicator = false
                return super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Example with touchSlop 16: dx 20 and dy 10 switch to the indicator, while dx 20
                // and dy 25 stay with the children. MOVE never clears the flag, so a switched
                // gesture stays with the indicator.
                if (!interceptIndicator &&
                    abs(dx) > touchSlop &&
                    abs(dx) > abs(dy)
                    // 横向滑动即交给指示器
                ) {
                    interceptIndicator = true
                    // 第一次确定拦截时，先向子视图注入一个 CANCEL 事件，打断子视图对本次手势的处理
                    val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                if (interceptIndicator) {
                    // A copy of ev is offset into the indicator's coordinates before dispatch.
                    return dispatchToIndicator(ev)
                }
                return super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                return if (interceptIndicator) {
                    val r = dispatchToIndicator(ev)
                    // Cleared only after the indicator has seen the final event, so the next
                    // gesture starts routed to the children.
                    interceptIndicator = false
                    r
                } else {
                    super.dispatchTouchEvent(ev)
                }
            }

            else -> return super.dispatchTouchEvent(ev)
        }
    }

    private fun dispatchToIndicator(ev: MotionEvent): Boolean {
        val indicator = findViewById<TheaterIndicatorView>(R.id.indicator_theater)
        val local = MotionEvent.obtain(ev)
        local.offsetLocation((scrollX - indicator.left).toFloat(), (scrollY - indicator.top).toFloat())
        val r = indicator.dispatchTouchEvent(local)
        local.recycle()
        return r
    }
}

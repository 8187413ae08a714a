/*
 * Makes a TextView selectable, replaces its selection action mode callback, and installs a touch
 * listener that detects drags. When a move exceeds the touch slop, the listener marks
 * SelectionHelper as selecting by drag rather than long press, and stops parents from
 * intercepting. On up or cancel after a drag, it calls onSelectionFinished.
 */
package com.melnobex.qifo.widget.selection

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import kotlin.math.abs

/**
 * 统一文本选择调度：管理启用与拖拽选择。
 */
class SelectionController {

    private var currentTextView: TextView? = null

    fun bind(textView: TextView) {
        currentTextView = textView
        textView.setTextIsSelectable(true)
        textView.isLongClickable = true
        textView.customSelectionActionModeCallback = EmptyActionModeCallback()
        textView.setOnTouchListener(SelectionTouchInterceptor())
    }

    /**
     * 触摸拦截：判定拖拽后禁止父级拦截，放行系统的选区手柄与放大镜。
     */
    inner class SelectionTouchInterceptor : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var dragging = false
        /**
         * touchSlop is read from currentTextView when the listener is created, so bind assigns
         * currentTextView before installing it.
         */
        private val touchSlop = ViewConfiguration.get(currentTextView!!.context).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x; downY = event.y; dragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    // Only the first crossing per gesture triggers. With a 24px slop, a move of dx
                    // 30 starts dragging, while dx 20 and dy 10 do not.
                    if (!dragging && (dx > touchSlop || dy > touchSlop)) {
                        dragging = true
                        SelectionHelper.isSelecting = true
                        SelectionHelper.fromLongPress = false
                        // 禁止父级/手势拦截，放行系统选区手柄
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        dragging = false
                        SelectionHelper.onSelectionFinished()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so TextView's own selection handling
            // still runs.
            return false
        }
    }
}

package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.melnobex.qifo.R

/**
 * 虚线：dashOrientation 0 水平、1 竖直
 */
class DashLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val vertical: Boolean

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.DashLineView)
        paint.color = a.getColor(R.styleable.DashLineView_dashColor, 0xFFCCCCCC.toInt())
        val dash = a.getFloat(R.styleable.DashLineView_dashLengthDp, 4f) * density
        val gap = a.getFloat(R.styleable.DashLineView_dashGapDp, 3f) * density
        paint.strokeWidth = a.getFloat(R.styleable.DashLineView_dashStrokeDp, 1f) * density
        vertical = a.getInt(R.styleable.DashLineView_dashOrientation, 0) == 1
        a.recycle()
        paint.pathEffect = DashPathEffect(floatArrayOf(dash, gap), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (vertical) {
            val x = width / 2f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        } else {
            val y = height / 2f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }
}

/*
 * The progress arc of the intimacy timeline's current level (IntimacyTimelineAdapter): a grey
 * track ring and, from twelve o'clock clockwise, an arc of percent/100 of the ring stroked with a
 * gradient between the level's two colours.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Draws a grey full ring and, on top of it, a gradient arc for the current percent. The stroke is
 * 4dp on both paints, so at density 2 it is 8px wide.
 */
class ProgressArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Kept in 0..100 by setProgressAndGradient. onDraw sweeps 360 * percent / 100 degrees, so 25
     * draws a quarter ring ending at three o'clock.
     */
    private var percent = 0
    private var startColor = Color.parseColor("#31B7FE")
    private var endColor = Color.parseColor("#71E0FA")

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.parseColor("#FFEDEDED")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val rect = RectF()

    fun setProgressAndGradient(percent: Int, startColor: Int, endColor: Int) {
        this.percent = percent.coerceIn(0, 100)
        this.startColor = startColor
        this.endColor = endColor
        // Dropping the shader makes the next onDraw build a gradient with the new colours.
        arcPaint.shader = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Dropping the shader here too makes the gradient be rebuilt to span the new width and
        // height.
        arcPaint.shader = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring is inset by half the stroke so the stroke stays inside the view. With an 8px
        // stroke the oval is inset 4px on each side.
        val r = arcPaint.strokeWidth / 2f
        rect.set(r, r, width - r, height - r)
        if (arcPaint.shader == null) {
            // The gradient runs diagonally from the top-left corner (startColor) to the
            // bottom-right corner (endColor).
            arcPaint.shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        }
        canvas.drawArc(rect, 0f, 360f, false, trackPaint)
        // -90 degrees is twelve o'clock, and a positive sweep goes clockwise. The arc is drawn
        // after the track so it lies on top.
        canvas.drawArc(rect, -90f, 360f * percent / 100f, false, arcPaint)
    }
}

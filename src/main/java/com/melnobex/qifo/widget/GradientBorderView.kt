/*
 * Paints a rounded rectangle whose fill and one-pixel-density border are both linear gradients,
 * running top-to-bottom or left-to-right. onSizeChanged fixes the inset rectangle and calls
 * updateShaders. setOrientation also calls updateShaders, but only when the orientation changes.
 * The gradients use absolute pixel coordinates, so they have to be rebuilt whenever the size or
 * orientation changes. onDraw then strokes the border over the fill.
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

class GradientBorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class Orientation { HORIZONTAL, VERTICAL }

    private var orientation: Orientation = Orientation.VERTICAL

    private val strokeWidth = dp(1f)
    private val cornerRadius = dp(20f)

    private val rect = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@GradientBorderView.strokeWidth
    }

    private fun dp(value: Float) = value * resources.displayMetrics.density

    companion object {
        private val BORDER_COLORS = intArrayOf(
            Color.parseColor("#0DFFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#80FFFFFF"),
            Color.parseColor("#0DFFFFFF")
        )

        /**
         * These stops pair one-to-one with the four BORDER_COLORS entries, so both arrays must
         * keep the same length.
         */
        private val POSITIONS = floatArrayOf(0.0f, 0.33f, 0.66f, 1.0f)
    }

    private fun updateShaders(w: Int, h: Int) {
        // The gradient spans exactly the full width or height. CLAMP repeats the end colours
        // beyond that span.
        val borderShader = when (orientation) {
            Orientation.HORIZONTAL -> LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                BORDER_COLORS, POSITIONS, Shader.TileMode.CLAMP
            )

            Orientation.VERTICAL -> LinearGradient(
                0f, 0f, 0f, h.toFloat(),
                BORDER_COLORS, POSITIONS, Shader.TileMode.CLAMP
            )
        }

        val fillShader = when (orientation) {
            Orientation.HORIZONTAL -> LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                intArrayOf(Color.parseColor("#FF2B2B4A"), Color.parseColor("#002B2B4A")),
                null,
                Shader.TileMode.CLAMP
            )

            Orientation.VERTICAL -> LinearGradient(
                0f, 0f, 0f, h.toFloat(),
                intArrayOf(Color.parseColor("#FF2B2B4A"), Color.parseColor("#002B2B4A")),
                null,
                Shader.TileMode.CLAMP
            )
        }

        borderPaint.shader = borderShader
        fillPaint.shader = fillShader
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Half the stroke width is inset on every side, so the border stroke is not clipped at the
        // view's edges.
        rect.set(
            strokeWidth / 2f,
            strokeWidth / 2f,
            w - strokeWidth / 2f,
            h - strokeWidth / 2f
        )

        updateShaders(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        // The border is drawn after the fill, so it stays on top where the two overlap.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
    }

    fun setOrientation(newOrientation: Orientation) {
        if (orientation != newOrientation) {
            orientation = newOrientation
            updateShaders(width, height)
        }
    }
}

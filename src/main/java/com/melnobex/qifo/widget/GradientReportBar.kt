/*
 * Fills the whole view with a horizontal band that is transparent at both ends and solid white
 * between 40% and 60% of the width. The shader is built in onSizeChanged and reused by onDraw.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class GradientReportBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var gradient: LinearGradient? = null

    private val white = ContextCompat.getColor(context, android.R.color.white)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // When the width is zero, the shader is not rebuilt and the paint keeps whatever shader it
        // had before.
        if (w > 0) {
            val position = floatArrayOf(0.0f, 0.4f, 0.6f, 1.0f)

            // 0x00ffffff has zero alpha. The gradient therefore fades from transparent at each
            // edge to white between the 0.4 and 0.6 stops.
            val colors = intArrayOf(
                0x00ffffff, white, white, 0x00ffffff
            )
            gradient = LinearGradient(
                0f,
                0f,
                w.toFloat(),
                0f,
                colors,
                position,
                Shader.TileMode.CLAMP
            )
            paint.setShader(gradient)
        }
    }
}

/*
 * Draws a horizontal progress bar: a rounded rectangle filled from the left edge with a
 * left-to-right two-colour gradient, its width proportional to displayProgress/total. setProgress
 * animates displayProgress between two values with a decelerating ValueAnimator and invalidates
 * the view on each frame. setProgressInstant cancels any running animation and jumps directly. The
 * shader is rebuilt on size and colour changes because it spans the full view width.
 */
package com.melnobex.qifo.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.max

class VerticalGradientProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Corner radius in pixels, converted from dp at construction using the display density.
     */
    private val radius = dp(6f)

    private val rect = RectF()

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // ===== 进度控制 =====
    private var total: Float = 100f
    /**
     * Only the animator's update listener and the two setters write this; onDraw reads it.
     */
    private var displayProgress: Float = 0f   // 当前实际显示的进度
    private var animator: ValueAnimator? = null

    // ===== 渐变颜色 =====
    private var gradientStartColor = Color.parseColor("#31B7FE")
    private var gradientEndColor = Color.parseColor("#71E0FA")

    private fun dp(v: Float) = v * resources.displayMetrics.density

    // ============================================================
    // 尺寸变化时更新渐变
    // ============================================================
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradientShader()
    }

    private fun applyGradientShader() {
        // The gradient spans the whole view width, not just the filled part, so at 50% the bar
        // shows only the first half of the colour range.
        progressPaint.shader = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            intArrayOf(gradientStartColor, gradientEndColor),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    // ============================================================
    // 外部可动态设置
    // ============================================================
    fun setGradientColors(startColor: String, endColor: String) {
        // Color.parseColor throws for an unparseable string. If only endColor fails, the start
        // colour has already been replaced and no redraw happens.
        gradientStartColor = Color.parseColor(startColor)
        gradientEndColor = Color.parseColor(endColor)
        applyGradientShader()
        invalidate()
    }

    /**
     * 设置进度（支持动画）
     *
     * current ：动画起点（当前进度）
     * target  ：动画终点（目标进度）
     * total   ：总值
     */
    fun setProgress(
        current: Float,
        target: Float,
        total: Float,
        duration: Long = 600L
    ) {
        // total is floored at 1 so onDraw never divides by zero. For example, total 0 becomes 1,
        // and a current of 5 is then clamped to 1.
        this.total = max(1f, total)

        val startValue = current.coerceIn(0f, this.total)
        val targetValue = target.coerceIn(0f, this.total)

        // 停掉上一轮动画
        animator?.cancel()

        // 以传入的起点作为当前显示进度
        displayProgress = startValue

        animator = ValueAnimator.ofFloat(startValue, targetValue).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            // Each frame writes the interpolated value and redraws, so the bar widens quickly at
            // first and slows toward targetValue.
            addUpdateListener {
                displayProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 设置进度（不动画，立即生效）
     *
     * value：目标进度
     * total：总值
     */
    fun setProgressInstant(value: Float, total: Float) {
        // Cancelling first stops a running animation from overwriting the value set here on its
        // next frame.
        animator?.cancel()
        this.total = max(1f, total)
        displayProgress = value.coerceIn(0f, this.total)
        invalidate()
    }

    // ============================================================
    // 绘制
    // ============================================================
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: displayProgress 30, total 120 and width 400 give p 0.25 and a filled width of
        // 100px.
        val p = (displayProgress / total).coerceIn(0f, 1f)
        val totalWidth = width * p

        // Zero progress draws nothing rather than a zero-width rounded rectangle.
        if (totalWidth <= 0f) return

        rect.set(0f, 0f, totalWidth, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}

/*
 * Draws an endless loading spinner: a faint full-circle track with a 240-degree gradient arc on
 * top that turns once per second. A looping ValueAnimator is started when the view is constructed.
 * It writes the current angle into animatedAngle and invalidates the view. onDraw reads that angle
 * to place the arc and to rotate the SweepGradient's local matrix, so the colors travel with the
 * arc. The gradient is rebuilt around the view center on every size change. The animation is
 * cancelled on detach, and ensureAnimating restarts it when it is not running.
 */
package com.lanberia.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class SimpleProgressCircleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    /**
     * Arc paint; onDraw sets its shader to the rotating SweepGradient on every frame, so no color
     * is assigned here.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dpToPx(3f)
    }
    /**
     * Gradient stops, spread evenly around the circle because SweepGradient receives null
     * positions.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor("#8CF2E3"),
        Color.parseColor("#69BFFA"),
        Color.parseColor("#B691FD")
    )
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#30000000")
        strokeWidth = dpToPx(4f)
    }
    /**
     * Circle radius in pixels; onMeasure asks for twice this plus horizontal padding, e.g. 40 px
     * at density 1.0 or 120 px at density 3.0 with no padding.
     */
    private val radius = dpToPx(20f)
    private var animator: ValueAnimator? = null
    /**
     * Latest animator value in the range 0..360 degrees, read by onDraw.
     */
    private var animatedAngle = 0f
    private val duration = 1000L
    private val arcBounds = RectF()
    private var sweepGradient: SweepGradient? = null
    private val gradientMatrix = Matrix()

    /**
     * Runs after the fields declared above are initialized, so duration is already set when the
     * animator is built.
     */
    init {
        startAnimation()
    }

    fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Restarts only when there is no animator or it has stopped, e.g. after onDetachedFromWindow
     * cancelled it; a running spin is left alone so its angle does not jump back to 0.
     */
    fun ensureAnimating() {
        if (animator?.isRunning != true) {
            startAnimation()
        }
    }

    fun startAnimation() {
        // Cancelling first keeps a single animator driving animatedAngle.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@SimpleProgressCircleBar.duration
            repeatCount = ValueAnimator.INFINITE
            // A null interpolator gives linear timing, so the speed stays at 360 degrees per
            // duration and the wrap from 360 back to 0 has no visible jump.
            interpolator = null
            addUpdateListener { animation ->
                animatedAngle = animation.animatedValue as Float
                invalidate() // Only redraw the view
            }
            start()
        }
    }

    fun stopAnimation() {
        // cancel leaves animatedAngle at its last value, so the arc stays frozen where it was.
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator from invalidating a view that is no longer in a window.
        stopAnimation()
    }

    /**
     * Does not call super, so ProgressBar's own drawable is never painted; only the track and the
     * arc below appear.
     */
    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // 设置圆弧边界
        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // 绘制背景轨道
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
        // drawArc measures from 3 o'clock clockwise, so subtracting 90 starts at 12 o'clock; at
        // animatedAngle 90 the arc runs from 0 to 240 degrees.
        val startAngle = animatedAngle - 90f
        // 创建或重用渐变
        if (sweepGradient == null) {
            // Normally already built by onSizeChanged; this covers a draw before any size change.
            sweepGradient = SweepGradient(centerX, centerY, gradientColors, null)
        }

        // 重置变换矩阵并应用
        gradientMatrix.apply {
            // Rotating the gradient by the same angle as the arc keeps the same colors at the
            // arc's head and tail on every frame.
            setRotate(animatedAngle, centerX, centerY)
        }
        sweepGradient?.setLocalMatrix(gradientMatrix)

        progressPaint.shader = sweepGradient
        canvas.drawArc(
            arcBounds,
            startAngle,
            240f,
            false,
            progressPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredSize = ((radius * 2).toInt() + paddingLeft + paddingRight)
        val width = View.resolveSize(desiredSize, widthMeasureSpec)
        val height = View.resolveSize(desiredSize, heightMeasureSpec)
        // Both dimensions use the same desired size; resolveSize lets an EXACTLY spec override it
        // and an AT_MOST spec cap it, e.g. 120x120 for a 60 px radius with no padding.
        setMeasuredDimension(width, height)
    }

    // 处理view大小改变
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient center must match the center onDraw uses, width/2 and height/2, so it is
        // rebuilt for every new size.
        sweepGradient = SweepGradient(w / 2f, h / 2f, gradientColors, null)
    }
}

/*
 * Draws a single-stroke progress ring that leaves an opening centred at the bottom and animates
 * between two values. setProgress maps both values through mapValue, then runs one ValueAnimator
 * that writes the shared progress field and invalidates. onDraw turns that field into a share of
 * the ring.
 */
package com.melnobex.qifo.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class GapCircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private var maxProgress = 100f
    private var gapAngle = 92f
    private var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dp(3f)
        color = Color.parseColor("#FF87A2")
    }
    private val rect = RectF()
    private val compressThreshold = 0.7f
    private val compressRatio = 0.9f

    private fun dp(v: Float) = v * resources.displayMetrics.density

    // Values above the threshold share of the total are compressed by compressRatio
    private fun mapValue(value: Float, total: Float): Float {
        val v = value.coerceIn(0f, total)
        val limit = total * compressThreshold
        return if (v <= limit) v else limit + (v - limit) * compressRatio
    }

    fun setGapAngle(angle: Float) {
        gapAngle = angle
        invalidate()
    }

    fun setProgress(current: Float, target: Float, max: Float = 100f, duration: Long = 600L) {
        // Cancelling the running animation first keeps any earlier update listener from
        // overwriting progress afterwards.
        animator?.cancel()
        maxProgress = max.coerceAtLeast(1f)

        val start = mapValue(current, max)
        val end = mapValue(target, max)

        animator = ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                progress = (it.animatedValue as Float).coerceIn(0f, maxProgress)
                invalidate()
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val r = paint.strokeWidth / 2f
        // Insetting by half the stroke width keeps the rounded stroke inside the view's bounds.
        rect.set(r, r, w - r, h - r)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = (progress / maxProgress).coerceIn(0f, 1f)
        // Canvas angles run clockwise from three o'clock, so 90 is straight down. With a gap of 92
        // the arc starts at 136° and a full ring sweeps 268°. Progress 88 of 100 sweeps 235.84°.
        val sweep = (360f - gapAngle) * p
        val start = 90f + gapAngle / 2f
        canvas.drawArc(rect, start, sweep, false, paint)
    }
}

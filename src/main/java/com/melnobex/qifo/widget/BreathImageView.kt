/*
 * Makes an image pulse by animating scaleX and scaleY together between minScale and maxScale,
 * repeating forever and reversing, from attach until detach or stopBreath. stopBreath eases the
 * scale back to 1 with a separate short animation. Each entry point cancels the other animator
 * first, so only one drives the scale at a time.
 */
package com.melnobex.qifo.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

class BreathImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var breathAnimator: AnimatorSet? = null
    private var stopAnimator: AnimatorSet? = null

    private var minScale: Float = 0.9f
    private var maxScale: Float = 1.0f
    /**
     * Length of one half-cycle; with REVERSE, a full shrink-and-grow at the default takes 1600 ms.
     */
    private var duration: Long = 800L

    init {
        scaleType = ScaleType.CENTER_INSIDE
        // 确保在重新显示时从 1:1 开始，而不是继承之前的缩放值
        scaleX = 1f
        scaleY = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startBreath()
    }

    override fun onDetachedFromWindow() {
        breathAnimator?.cancel()
        stopAnimator?.cancel()
        breathAnimator = null
        stopAnimator = null
        // 重置缩放值，确保重新显示时从 1:1 开始
        scaleX = 1f
        scaleY = 1f
        super.onDetachedFromWindow()
    }

    fun setDuration(duration: Long) {
        // This and setScaleRange are read only when startBreath builds a new set, so a running
        // animation keeps its old values until it is stopped and restarted.
        this.duration = duration
    }

    fun setScaleRange(min: Float, max: Float) {
        minScale = min
        maxScale = max
    }

    fun startBreath() {
        // Calling again while running does nothing, so repeated attach or start calls never stack
        // animators.
        if (breathAnimator?.isRunning == true) {
            return
        }

        stopAnimator?.cancel()
        stopAnimator = null

        // The animation starts at minScale, so the view jumps from its current scale, usually 1,
        // to minScale on the first frame.
        val scaleXAnim = ObjectAnimator.ofFloat(this, SCALE_X, minScale, maxScale).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        val scaleYAnim = ObjectAnimator.ofFloat(this, SCALE_Y, minScale, maxScale).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        breathAnimator = AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim)
            duration = this@BreathImageView.duration
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    fun stopBreath(stopDuration: Long = 250L) {
        breathAnimator?.cancel()
        breathAnimator = null

        stopAnimator?.cancel()
        stopAnimator = null

        if (stopDuration <= 0L) {
            scaleX = 1f
            scaleY = 1f
            return
        }

        // After cancel the view keeps whatever scale it reached; if that is already 1, there is
        // nothing to animate back.
        if (scaleX == 1f && scaleY == 1f) {
            return
        }

        val scaleXAnim = ObjectAnimator.ofFloat(this, SCALE_X, scaleX, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(this, SCALE_Y, scaleY, 1f)

        stopAnimator = AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim)
            duration = stopDuration
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
}

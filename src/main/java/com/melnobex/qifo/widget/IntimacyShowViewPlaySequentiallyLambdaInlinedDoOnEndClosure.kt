/*
 * Listener for one segment of a sequential level-by-level fill animation; only the end of the
 * segment whose index equals lastIndex does any work.
 */
package com.melnobex.qifo.widget

import android.animation.Animator
import com.melnobex.qifo.utils.manager.LevelManager

/**
 * 逐级补齐动画的最后一段结束回调：
 * 最后一段(index == lastIndex)结束时校准最终数值，并启动最终滑动，然后在滑动结束后隐藏进度条。
 */
class IntimacyShowViewPlaySequentiallyLambdaInlinedDoOnEndClosure(
    private val index: Int,
    private val lastIndex: Int,
    private val token: Int,
    private val view: IntimacyShowView,
    private val finalTarget: Int,
    private val crossCount: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The ends of all other segments are deliberately no-ops.
        if (index == lastIndex) {
            // 最后一段：校准到最终值，启动最终滑动动画，并在完成后延迟隐藏
            if (token == view.playToken) {
                view.currentIntimacy = finalTarget
                val calculatedLevel = view.calculateLevel(finalTarget)
                val levelPoints = LevelManager.getPointsAt(calculatedLevel)
                // For example, finalTarget 150 with levelPoints 200 gives 0.75, while 250 would
                // clamp to 1.
                val finalFraction = (finalTarget.toFloat() / levelPoints).coerceIn(0f, 1f)
                // The same token and crossCount are handed on to the hide callback.
                view.moveIndicatorToFraction(finalFraction, token = token, onPagComplete = PlaySequenceHideCallback(view, token, crossCount))
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

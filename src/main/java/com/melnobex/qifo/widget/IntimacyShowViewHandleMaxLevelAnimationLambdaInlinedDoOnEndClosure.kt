/*
 * Animator listener for the max-level animation. When it ends and its token still equals
 * view.playToken, it commits toValue as currentIntimacy and slides the indicator to fraction 1f,
 * passing a MaxLevelHideCallback for when that slide finishes.
 */
package com.melnobex.qifo.widget

import android.animation.Animator

class IntimacyShowViewHandleMaxLevelAnimationLambdaInlinedDoOnEndClosure(
    private val token: Int,
    private val view: IntimacyShowView,
    private val toValue: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // A token that no longer matches marks this run as superseded, so its end is ignored.
        if (token == view.playToken) {
            view.currentIntimacy = toValue
            view.moveIndicatorToFraction(1f, token = token, onPagComplete = MaxLevelHideCallback(view, token))
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

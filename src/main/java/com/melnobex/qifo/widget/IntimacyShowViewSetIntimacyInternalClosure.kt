/*
 * Runs one intimacy change on IntimacyShowView. A target at or beyond maxLevel goes to the
 * max-level handler. Otherwise it builds animators for each level, plays them in sequence, and
 * runs a matching breath animation on the progress view.
 */
package com.melnobex.qifo.widget

internal class IntimacyShowViewSetIntimacyInternalClosure(
    private val toLevel: Int,
    private val view: IntimacyShowView,
    private val fromValue: Int,
    private val toValue: Int,
    private val longDuration: Long,
    private val token: Int,
    private val shortDuration: Long
) : () -> Unit {
    override fun invoke() {
        if (toLevel >= view.maxLevel) {
            view.handleMaxLevelAnimation(fromValue, toValue, longDuration, token)
            return
        }
        val fromLevel = view.calculateLevel(fromValue)
        val crossCount = toLevel - fromLevel
        val animSet = view.buildAnimators(fromValue, toValue, fromLevel, toLevel, crossCount, shortDuration, longDuration)
        view.playSequentially(animSet, crossCount, fromValue, toValue, token)
        // Both branches equal crossCount × shortDuration + longDuration; for example, 2 levels
        // with durations 300 and 800 give 1400. The breath animation repeats crossCount + 2 times.
        val totalDuration = if (crossCount == 0) longDuration else crossCount * shortDuration + longDuration
        view.intimacyProgress.playBreathAnimation(totalDuration, crossCount + 2)
    }
}

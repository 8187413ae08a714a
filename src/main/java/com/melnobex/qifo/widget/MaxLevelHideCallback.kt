/*
 * Callback that asks the view to schedule hiding its progress for the given token.
 */
package com.melnobex.qifo.widget

internal class MaxLevelHideCallback(
    private val view: IntimacyShowView,
    private val token: Int
) : () -> Unit {
    override fun invoke() {
        view.scheduleHideProgress(token)
    }
}

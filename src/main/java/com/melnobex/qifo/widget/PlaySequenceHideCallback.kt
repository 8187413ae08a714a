/*
 * Schedules hiding the view's progress for the token, then calls onPagSkipListener only if at
 * least one level was crossed.
 */
package com.melnobex.qifo.widget

internal class PlaySequenceHideCallback(
    private val view: IntimacyShowView,
    private val token: Int,
    private val crossCount: Int
) : () -> Unit {
    override fun invoke() {
        view.scheduleHideProgress(token)
        if (crossCount > 0) view.onPagSkipListener.invoke()
    }
}

/*
 * Wraps the activity's applyBackgroundColor as a plain (Int) -> Unit callback for color results.
 */
package com.melnobex.qifo.view

class ActivityColorCallback(private val activity: ScriptTalkSimulatorChatActivity) : (Int) -> Unit {
    override fun invoke(color: Int) {
        activity.applyBackgroundColor(color)
    }
}

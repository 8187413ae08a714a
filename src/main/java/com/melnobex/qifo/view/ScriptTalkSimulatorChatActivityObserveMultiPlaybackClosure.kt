/*
 * Waits 200 ms, then has ScriptTalkSimulatorChatActivity send its next pending reply; a scope
 * cancelled during the wait sends nothing.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScriptTalkSimulatorChatActivityObserveMultiPlaybackClosure(
    val activity: ScriptTalkSimulatorChatActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(200)
        activity.sendNextPendingReply()
    }
}

/*
 * Suspends for one second in the given scope, then finishes the ScriptTalkActivity it was built
 * with.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟结束操作
 */
class FinishAfterDelay(
    private val activity: ScriptTalkActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        activity.finish()
    }
}

/*
 * After a 200 ms pause, tells ScriptTalkMultiActivity to type its next reply; cancelling the scope
 * first skips it.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScriptTalkMultiActivityOnInitObserveExtraClosure(private val activity: ScriptTalkMultiActivity) :
   suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      delay(200L)
      activity.typeNextReply()
   }
}

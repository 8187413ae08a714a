/*
 * Runs the night mode update for one script as a suspend function that takes a CoroutineScope and
 * does not use it. After the server update, it resets that script's show counter and announces a
 * refresh.
 */
package com.melnobex.qifo.viewmodel

import eventbus.EventBusHolder
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.ScriptShowCounter
import events.EventKeys
import kotlinx.coroutines.CoroutineScope

internal class ScriptModelViewModelRefreshScriptClosure(
    private val scriptId: String,
    private val nightMode: Boolean?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The API takes the night mode flag as 1 or 0
        ApiRequests.updateScriptNightMode(
            scriptId, if (nightMode == true) {
                1
            } else {
                0
            }
        ).checkData()
        // The counter is reset before the refresh event is posted, so listeners reacting to it see
        // the reset count.
        ScriptShowCounter.resetCount(scriptId)
        EventBusHolder.getEvent(EventKeys.script_refresh).post(scriptId)
    }
}

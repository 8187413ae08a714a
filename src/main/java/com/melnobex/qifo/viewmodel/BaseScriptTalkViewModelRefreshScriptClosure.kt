/*
 * Asks the server to refresh a script for the view model's pay type, then resets that script's
 * show counter and posts a script refresh event. It also posts a message-send event when the view
 * model's notifyMsgListOnSend flag is set.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.ScriptShowCounter
import eventbus.EventBusHolder
import events.EventKeys
import kotlinx.coroutines.CoroutineScope

// 刷新话术的协程块
internal class BaseScriptTalkViewModelRefreshScriptClosure(
    private val scriptId: String,
    private val viewModel: BaseScriptTalkViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If this throws, the counter reset and both event posts below are skipped.
        checkData(ApiRequests.refreshScript(scriptId, viewModel.getPayType()))
        ScriptShowCounter.resetCount(scriptId)
        // 刷新话术后，发送话术刷新事件
        EventBusHolder.get(EventKeys.script_refresh).post(scriptId)
        // 仅在 notifyMsgListOnSend 为 true 时通知消息列表
        if (viewModel.notifyMsgListOnSend) {
            EventBusHolder.get(EventKeys.script_msg_send).post("")
        }
    }
}

/*
 * Sends postMsg for a script message, optionally announces the send on the event bus, and then
 * reloads the view model's message list.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import eventbus.EventBusHolder
import events.EventKeys
import kotlinx.coroutines.CoroutineScope

internal class BaseScriptTalkViewModelPostMsgRevokeClosure(
    private val scriptId: String,
    private val id: String,
    private val viewModel: BaseScriptTalkViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checkData(ApiRequests.postMsg(scriptId, id))
        // The event is posted only when notifyMsgListOnSend is set; the list reload below happens
        // either way.
        if(viewModel.notifyMsgListOnSend){
            EventBusHolder.get(EventKeys.script_msg_send).post("")
        }
        // Reload the message list after the revoke
        viewModel.getTalkMsgList(scriptId,true)
    }
}

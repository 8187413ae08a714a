/*
 * Sends postMsg with scriptId and id, then posts the supplied lastBean to the view model's
 * rebuildBean; the posted bean comes from the caller, not the response.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class BaseScriptTalkViewModelPostMsgRebuildClosure(
    private val scriptId: String?,
    private val id: String?,
    private val viewModel: BaseScriptTalkViewModel,
    private val lastBean: ChatMessage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checkData(ApiRequests.postMsg(scriptId, id))
        viewModel.rebuildBean.postValue(lastBean)
    }
}

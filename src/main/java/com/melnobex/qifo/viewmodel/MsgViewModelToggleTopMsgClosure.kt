package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.MsgItemBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/**
 * Sets or clears the pinned state of a message, then reloads the main message list.
 */
internal class MsgViewModelToggleTopMsgClosure(
    private val target: MsgItemBean,
    private val isTop: String,
    private val viewModel: MsgViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checkData(ApiRequests.toggleTop(target.role_id, isTop))
        viewModel.getMainMsgList(true)

    }
}

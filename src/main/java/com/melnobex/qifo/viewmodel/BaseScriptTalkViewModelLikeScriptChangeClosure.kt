/*
 * Follows or unfollows a script by sending a one-character flag to the server, then broadcasts the
 * change on the event bus, logs a message, updates the cached script bean and posts the new state.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScripLikeBean
import com.melnobex.qifo.net.ApiRequests
import eventbus.EventBusHolder
import events.EventKeys
import kotlinx.coroutines.CoroutineScope
import app.device.UiHelper

internal class BaseScriptTalkViewModelLikeScriptChangeClosure(
    private val scriptId: String,
    private val isLike: Boolean,
    private val viewModel: BaseScriptTalkViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The API expects "1" to follow and "0" to unfollow
        val like = if (isLike) {
            "1"
        } else {
            "0"
        }
        // The steps below run only after this call returns, so local state changes after the
        // server request.
        checkData(ApiRequests.likeScript(scriptId, like))
        EventBusHolder.get(EventKeys.script_script_like_refresh).post(ScripLikeBean(scriptId, isLike))
        UiHelper.logMessage(if (isLike) "关注成功" else "已取消关注")
        // The cached bean is changed in place without a new post, so scriptBean observers are not
        // notified; scriptLike carries the change.
        viewModel.scriptBean?.value?.let { bean ->
            bean.follow = if (isLike) 1 else 0
        }
        viewModel.scriptLike.postValue(isLike)
    }
}

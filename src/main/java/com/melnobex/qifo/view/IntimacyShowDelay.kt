/*
 * Waits one second, then has the activity's view model request the latest message for its
 * scriptId, passing true.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟一秒后请求最新消息并更新亲密度
 */
class IntimacyShowDelay(
    private val activity: ScriptTalkActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // Nothing is requested when viewModel is null at that moment.
        activity.viewModel?.requestLatestMsg(activity.scriptId, true)
    }
}

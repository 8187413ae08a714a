/*
 * Coroutine body that deletes the script with scriptId through the API, then posts true to the
 * view model's needFinish after checkData returns.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/** 删除我的剧本 */
internal class ScriptCreateViewModelDeleteMyScriptClosure(
    private val scriptId: String,
    private val viewModel: ScriptCreateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ApiRequests.deleteScript(scriptId).checkData()
        viewModel.needFinish.postValue(true)
    }
}

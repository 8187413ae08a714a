/*
 * Fetches one script's details by id and publishes the returned data on the view model's
 * scriptBean when the closure is invoked with a coroutine scope.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/**
 * 获取剧本详情数据
 */
internal class MsgViewModelGetScriptDetailInfoClosure(
    private val scriptId: String,
    private val viewModel: MsgViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val scriptBeanData = checkData(ApiRequests.getScriptDetail(scriptId))
        // Only the response's data field is posted, not the whole response.
        viewModel.scriptBean.postValue(scriptBeanData.data)
    }
}

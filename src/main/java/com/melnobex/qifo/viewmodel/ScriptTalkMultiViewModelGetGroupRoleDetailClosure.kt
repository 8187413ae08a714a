/*
 * A suspend block, invoked with a coroutine scope, that fetches the detail for scriptId and posts
 * it to model.scriptBean. A null data field leaves scriptBean untouched.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/**
 * 联网，多角色运角详情
 */
internal class ScriptTalkMultiViewModelGetGroupRoleDetailClosure(
    private val scriptId: String,
    private val model: ScriptTalkMultiViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkData(ApiRequests.getGroupRoleDetail(scriptId)).data?.let { model.scriptBean.postValue(it) }
    }
}

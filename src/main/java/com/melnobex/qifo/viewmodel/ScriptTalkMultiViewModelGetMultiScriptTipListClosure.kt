/*
 * A suspend block that requests the tip list for roleId and msg and posts the outcome to
 * model.scriptTipList.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope
import util.ListUtils as ListUtil

/**
 * 联网，多角剧本运行小贴士
 */
internal class ScriptTalkMultiViewModelGetMultiScriptTipListClosure(
    private val roleId: String?,
    private val msg: String?,
    private val model: ScriptTalkMultiViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = checkData(ApiRequests.getMultiScriptTipList(roleId, msg))
        // When ListUtil.isEmpty reports the list empty, null is posted instead, so observers
        // receive null rather than an empty list.
        if (!ListUtil.isEmpty(data.data)) {
            data.data?.let { model.scriptTipList.postValue(it) }
        } else {
            model.scriptTipList.postValue(null)
        }
    }
}

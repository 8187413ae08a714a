/*
 * Holds a role id and, when invoked as a suspend function of a scope, fetches that role's list of
 * memory books through ApiRequests.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.MemoryBookBean
import com.melnobex.qifo.net.ApiRequests

import kotlinx.coroutines.CoroutineScope

/** 查询角色的记忆列表 */
internal class ScriptMemoryCountViewModelGetMemoryListAndHomeListDeferredClosure(
    private val roleId: String
) : suspend (CoroutineScope) -> BaseResponse<List<MemoryBookBean>> {

    /**
     * The scope argument is never read; the getMemoryList response is returned as passed through
     * checkData.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<MemoryBookBean>> =
        checkData(ApiRequests.getMemoryList(roleId))
}

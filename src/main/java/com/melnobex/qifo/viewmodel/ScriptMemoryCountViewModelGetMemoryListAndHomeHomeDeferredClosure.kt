/*
 * Holds a role id and, when invoked as a suspend function of a scope, fetches that role's memory
 * home data through ApiRequests.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.MemoryHomeBean
import com.melnobex.qifo.net.ApiRequests

import kotlinx.coroutines.CoroutineScope

/** 查询角色的记忆主页信息 */
internal class ScriptMemoryCountViewModelGetMemoryListAndHomeHomeDeferredClosure(
    private val roleId: String
) : suspend (CoroutineScope) -> BaseResponse<MemoryHomeBean> {

    /**
     * The scope argument is never read; the getMemoryHome response is returned as passed through
     * checkData.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<MemoryHomeBean> =
        checkData(ApiRequests.getMemoryHome(roleId))
}

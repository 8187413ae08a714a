/*
 * Fetches a role's memory list and its home data as two concurrent async jobs in the caller's
 * scope, waits for both, then posts the results to the view model's needPay, memoryHomeBean and
 * memoryList fields.
 */
package com.melnobex.qifo.viewmodel

import com.melnobex.qifo.model.MemoryBookBean as MemoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 获取列表
 * 回忆信息 + 列表
 */
internal class ScriptMemoryCountViewModelGetMemoryListAndHomeClosure(
    private val viewModel: ScriptMemoryCountViewModel,
    private val roleId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listDeferred = scope.async(block = ScriptMemoryCountViewModelGetMemoryListAndHomeListDeferredClosure(roleId))
        val homeDeferred = scope.async(block = ScriptMemoryCountViewModelGetMemoryListAndHomeHomeDeferredClosure(roleId))
        val listAsyncRequest = listDeferred.await()
        val homeAsyncRequest = homeDeferred.await()

        // needPay is always posted, and missing home data counts as unpaid, so a null payload
        // gives true.
        viewModel.needPay.postValue(homeAsyncRequest.data?.getBuyStatus() != true)
        homeAsyncRequest.data?.let {
            viewModel.memoryHomeBean.postValue(it)
        }
        val list = arrayListOf<MemoryBean>()
        // A null list payload still posts an empty list.
        listAsyncRequest.data?.let { list.addAll(it) }
        viewModel.memoryList.postValue(list)
    }
}

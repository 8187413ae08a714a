/*
 * Fetches the memory package list and the role's memory tip concurrently, each response passed
 * through checkData, then posts the packages, the payment need and the tip to the view model.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptPackageBean as MemoryPackage
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 回忆套餐 + 回忆套列表
 */
internal class ScriptMemoryCountViewModelGetMemoryPackageListClosure(
    private val viewModel: ScriptMemoryCountViewModel,
    private val roleId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listByAsync = scope.async { checkData(ApiRequests.getMemoryPackage()) }
        val memoryTipByAsync = scope.async { checkData(ApiRequests.getMemoryTip(roleId)) }
        val listAsyncRequest = listByAsync.await()
        val memoryTipAsyncRequest = memoryTipByAsync.await()

        val list = arrayListOf<MemoryPackage>()
        listAsyncRequest.data?.let { list.addAll(it) }
        // Without tip data neither needPay nor memoryTipResponseBean is posted, so those fields
        // keep whatever they held before.
        memoryTipAsyncRequest.data?.let {
            viewModel.needPay.postValue(!it.buySuccess())
            viewModel.memoryTipResponseBean.postValue(it)
        }
        // packageList is posted last and always, as an empty list when the package payload is
        // null.
        viewModel.packageList.postValue(list)
    }
}

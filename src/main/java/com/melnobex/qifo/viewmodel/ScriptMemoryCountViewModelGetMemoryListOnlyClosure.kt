/*
 * Fetches the role's memory list and publishes it to the view model, refreshing the pay flag and
 * used count on the already loaded home bean.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.MemoryBookBean as MemoryBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/**
 * 回忆信息 + 列表
 */
internal class ScriptMemoryCountViewModelGetMemoryListOnlyClosure(
    private val roleId: String,
    private val viewModel: ScriptMemoryCountViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val memoryList = checkData(ApiRequests.getMemoryList(roleId))
        val finalList = arrayListOf<MemoryBean>()
        // Null data leaves the list empty, so a used count of 0 and an empty list are posted.
        memoryList.data?.let {
            finalList.addAll(it)
        }
        // Without a loaded home bean, the pay flag and used count are left unchanged.
        viewModel.memoryHomeBean.value?.let {
            viewModel.needPay.postValue(!it.getBuyStatus())
            it.updateUsedCount(finalList.size)
            viewModel.memoryHomeBean.postValue(it)
        }

        viewModel.memoryList.postValue(finalList)
    }
}

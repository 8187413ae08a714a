/*
 * Saves memory content for a role, passing the optional id through, then reloads the memory list
 * so the view model's count and list follow the save.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/**
 * 创建回忆
 */
internal class ScriptMemoryCountViewModelSaveMemoryContentClosure(
    private val roleId: String,
    private val memoryContent: String?,
    private val id: String?,
    private val viewModel: ScriptMemoryCountViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checkData(
            ApiRequests.saveMemoryContent(
                roleId, memoryContent, id
            )
        )
        // Called only after the save request returns, so the refetch is ordered after the save.
        viewModel.getMemoryListOnly(roleId)
    }
}

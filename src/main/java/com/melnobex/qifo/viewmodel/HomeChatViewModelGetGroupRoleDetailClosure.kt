package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the detail of a group role by its id and posts it to [HomeChatViewModel.scriptBean].
 */
internal class HomeChatViewModelGetGroupRoleDetailClosure(
    private val id: String,
    private val viewModel: HomeChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = ApiRequests.getGroupRoleDetail(id).checkData()
        viewModel.scriptBean.postValue(result.data)
    }
}

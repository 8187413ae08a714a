/*
 * Wraps the group-role-detail request as a suspend function of a CoroutineScope: each call fetches
 * the detail for scriptId, applies checkData and posts any non-null data to the view model's
 * scriptBean.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class ScriptTalkSimulatorViewModelGetGroupRoleDetailClosure(
    private val scriptId: String,
    private val viewModel: ScriptTalkSimulatorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ApiRequests.getGroupRoleDetail(scriptId).checkData().data?.let { result ->
            viewModel.scriptBean.postValue(result)
        }
    }
}

/*
 * Fetches a script's role contact as a suspend block, prepares its base time, posts it to the view
 * model's roleContact and passes it to an optional callback.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.IntimacyStageBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class BaseScriptTalkViewModelGetRoleContactClosure(
    private val scriptId: String,
    private val viewModel: BaseScriptTalkViewModel,
    private val action: ((IntimacyStageBean) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the response carries no data, nothing is posted and action is not called.
        checkData(ApiRequests.getRoleContact(scriptId)).data?.let {
            it.initBaseTime()
            viewModel.roleContact.postValue(it)
            action?.invoke(it)
        }
    }
}

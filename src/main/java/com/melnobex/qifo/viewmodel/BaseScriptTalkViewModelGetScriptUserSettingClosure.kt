/*
 * Fetches the user setting for a script by scriptId and posts the response data, which may be
 * null, to the view model's scriptUserInfoBean holder.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class BaseScriptTalkViewModelGetScriptUserSettingClosure(
    private val scriptId: String,
    private val viewModel: BaseScriptTalkViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = checkData(ApiRequests.getScriptUserSetting(scriptId))
        (viewModel.scriptUserInfoBean as MutableLiveData<Any?>).postValue(result.data)
    }
}

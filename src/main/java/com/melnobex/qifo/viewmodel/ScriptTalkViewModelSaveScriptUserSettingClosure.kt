/*
 * Saves the given script user info through the API and checks the reply with checkData. It then
 * posts a refresh event and pushes the returned data into the view model's script user LiveData.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.net.ApiRequests
import events.EventKeys
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope

internal class ScriptTalkViewModelSaveScriptUserSettingClosure(
    private val bean: ScriptUserInfoBean,
    private val model: ScriptTalkViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = checkData(ApiRequests.saveScriptUserInfo(bean))
        EventBusHolder.get(EventKeys.script_user_info_refresh).post(true)
        (model.scriptUserInfoBean as MutableLiveData<ScriptUserInfoBean?>).postValue(data.data)
    }
}

/*
 * Backs the script model screens. Each method runs its API call inside the inherited request
 * helper and sends the outcome to LiveData fields or the event bus. The two list loaders copy the
 * response into a fresh list before posting it. Deleting and saving act only after the response
 * check returns, and only then post events or persist user info.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import app.device.UiHelper
import eventbus.EventBusHolder
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNotMemberLevel
import com.melnobex.qifo.model.ScriptModelBean
import com.melnobex.qifo.model.ScriptModelQuestionBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import events.EventKeys

class ScriptModelViewModel: BaseEventUpViewModel() {

    var scriptModelList = MutableLiveData<List<ScriptModelBean>>()

    var saveModelSuccess = MutableLiveData<Boolean>()


    fun getScriptModelList() {
        request(
            {
                // If the response carries no data list, nothing is posted and observers keep their
                // previous value.
                val data = ApiRequests.getScriptModelList().checkData()
                val list = mutableListOf<ScriptModelBean>()
                data.data?.let {
                    list.addAll(it)
                    scriptModelList.postValue(list)
                }

            }
        )
    }

    var scriptModelQuestionList = MutableLiveData<List<ScriptModelQuestionBean>>()
    fun getScriptModelQuestionList() {
        request(
            {
                val data = ApiRequests.getScriptModelQuestionList().checkData()
                val list = mutableListOf<ScriptModelQuestionBean>()
                data.data?.let {
                    list.addAll(it)
                    scriptModelQuestionList.postValue(list)
                }
            }
        )

    }

    /**
     * A null id stops here after logging a message, so no request is started.
     */
    fun deleteMyScript(scriptId: String?) {
        if (scriptId == null) {
            UiHelper.logMessage("剧本id不存在")
            return
        }

        request(
            {
                ApiRequests.deleteScript(scriptId).checkData()
                // Posted after the delete call returns, with the deleted id, so listeners refresh
                // their list of the user's scripts.
                EventBusHolder.getEvent(EventKeys.script_my_refresh).post(scriptId)
                UiHelper.logMessage("智能体删除成功")
            }
        )
    }


    fun saveScriptModelType(model: String, modelName: String) {
        request(
            {
                var data =
                    ApiRequests.saveScriptModel(model).checkDataNotMemberLevel().data
                // The cached user info is changed only when the response has data, but
                // saveModelSuccess is posted true either way.
                data?.apply {
                    updateMode(model, modelName)
                    // Inside this block, `this` is the session user rather than the response, so
                    // the session copy gets the new mode and is the one saved.
                    SessionManager.userInfo?.run {
                        updateMode(model, modelName)
                        UserInfoManager.saveUserInfo(this)
                    } ?: run {
                        // With no session user, the response object, already updated by the outer
                        // updateMode, is saved instead.
                        UserInfoManager.saveUserInfo(this)
                    }
                }
                saveModelSuccess.postValue(true)
            }
        )
    }

}

package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNotPay
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.OneKeyInviteBean
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager

class ScriptTalkSimulatorViewModel : BaseScriptTalkViewModel() {

    override fun handleResponse(response: BaseResponse): BaseResponse {
        return response.checkDataNotPay()
    }

    override fun getPayType(): Int = mode

    @JvmField
    var mode = 0

    private val sessionState = MutableLiveData<Any?>()
    fun getSessionState() = sessionState

    private val createRoomId = MutableLiveData<Int>()
    fun getCreateRoomId() = createRoomId
    fun createSimulatorRoom(scenarioId: String?, selectRoleId: String?, playerRoleId: String?) {
        if (scenarioId.isNullOrEmpty()) return
        launch({
            val result = ApiRequests.createSimulatorRoom(scenarioId, selectRoleId, playerRoleId).checkDataNotPay()
            result.data?.let { data ->
                getCreateRoomId().postValue(data.id)
                val user = SessionManager.getUserInfo()
                val userCoin = data.user_coin
                if (user != null && userCoin != null) {
                    user.coin = userCoin.toPlainNumberString()
                    UserInfoManager.saveUserInfo(user)
                }
            }
        }, isShowLoading = true, isShowError = true)
    }

    fun clearSimulator() {
        simulatorBean.postValue(null)
        sessionState.postValue(null)
    }


    private val oneKeyInviteList = MutableLiveData<List<OneKeyInviteBean>?>()
    fun getOneKeyInviteList() = oneKeyInviteList
    fun fetchOneKeyInvite(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        launch({
            val result = ApiRequests.getOneKeyInvite(scriptId).checkData()
            getOneKeyInviteList().postValue(result.data)
        }, isShowLoading = true, isShowError = true)
    }
    
    private val simulatorBean = MutableLiveData<SimulatorBean?>()
    fun getSimulatorBean() = simulatorBean
    fun fetchSimulatorDetail(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        launch({
            val result = ApiRequests.getSimulatorDetail(scriptId).checkData()
            result.data?.let { simulator ->
                getSimulatorBean().postValue(simulator)
            }
        }, isShowLoading = true, isShowError = true)
    }

}

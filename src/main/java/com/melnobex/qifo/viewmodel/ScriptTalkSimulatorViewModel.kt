/*
 * Holds the state for a script-talk simulator screen: it loads simulator detail and one-key invite
 * lists into LiveData, creates a simulator room, and syncs the user's coin balance after room
 * creation. Requests run through the base class's launch with loading and error display enabled.
 * sessionState is reset alongside simulatorBean by clearSimulator. Responses handled by the base
 * class pass through checkDataNotPay instead of checkData.
 */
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

    override fun <T> handleResponse(response: BaseResponse<T>): BaseResponse<T> {
        return response.checkDataNotPay()
    }

    /**
     * The base class receives whatever mode callers last set; until then it is 0.
     */
    override fun getPayType(): Int = mode

    @JvmField
    var mode = 0

    /**
     * In this class, clearSimulator sets it to null and onRoomCreated sets it to false; nothing
     * here posts true.
     */
    val sessionState = MutableLiveData<Boolean?>()

    val createRoomId = MutableLiveData<Int>()
    fun createSimulatorRoom(scenarioId: String?, selectRoleId: String?, playerRoleId: String?) {
        // A null or empty scenario id returns without a request, so createRoomId is not posted.
        if (scenarioId.isNullOrEmpty()) return
        launch({
            val result = ApiRequests.createSimulatorRoom(scenarioId, selectRoleId, playerRoleId).checkDataNotPay()
            // Null data posts nothing and leaves the stored coin value unchanged.
            result.data?.let { data ->
                createRoomId.postValue(data.id)
                val user = SessionManager.getUserInfo()
                val userCoin = data.user_coin
                // Coin is written only when both a session user and a returned balance exist. It
                // is stored as the string from toPlainNumberString, then persisted.
                if (user != null && userCoin != null) {
                    user.coin = userCoin.toPlainNumberString()
                    UserInfoManager.saveUserInfo(user)
                }
            }
        }, isShowLoading = true, isShowError = true)
    }

    /** A room now exists: the detail offers its chat. */
    fun onRoomCreated() {
        sessionState.postValue(false)
    }

    fun clearSimulator() {
        // postValue delivers on the main thread later, so observers see these nulls
        // asynchronously.
        simulatorBean.postValue(null)
        sessionState.postValue(null)
    }


    val oneKeyInviteList = MutableLiveData<List<OneKeyInviteBean>?>()
    fun fetchOneKeyInvite(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        launch({
            val result = ApiRequests.getOneKeyInvite(scriptId).checkData()
            // Unlike fetchSimulatorDetail, this posts result.data even when it is null.
            oneKeyInviteList.postValue(result.data)
        }, isShowLoading = true, isShowError = true)
    }
    
    val simulatorBean = MutableLiveData<SimulatorBean?>()
    fun fetchSimulatorDetail(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        launch({
            val result = ApiRequests.getSimulatorDetail(scriptId).checkData()
            // Null data keeps the previously posted simulatorBean.
            result.data?.let { simulator ->
                simulatorBean.postValue(simulator)
            }
        }, isShowLoading = true, isShowError = true)
    }

}

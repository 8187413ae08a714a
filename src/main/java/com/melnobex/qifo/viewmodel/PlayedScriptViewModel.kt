/*
 * Holds the simulator games played under one scenario and lets the user delete one. loadPlayedList
 * fetches the games for scenarioId and posts them to playedList, or posts an empty list on error.
 * deleteGame removes a game, reloads the list without a loading indicator and posts scenarioId on
 * the simulator detail refresh channel.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import eventbus.EventBusHolder
import app.device.UiHelper
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.net.ApiRequests
import events.EventKeys

class PlayedScriptViewModel : BaseFileViewModel() {
    /**
     * Passed as-is, possibly null, to both the fetch call and the refresh event.
     */
    var scenarioId :String? =null
    var  playedList: MutableLiveData<List<SimulatorBean>> = MutableLiveData()

    fun loadPlayedList(showLoading: Boolean = true) {
        launchRequest({
            val response = checkData(ApiRequests.fetchSimulatorGames(scenarioId))
            playedList.postValue(response.data)
        }, onError = {
            playedList.postValue(mutableListOf())
        }, showLoading = showLoading)
    }

    fun deleteGame(id: String?) {
        if (id.isNullOrEmpty()) return
        launchRequest(request = {
            val deleteScript = ApiRequests.deleteSimulatorGame(id)
            checkData(deleteScript)
            UiHelper.logMessage("删除成功")
            loadPlayedList(false)
            EventBusHolder.channel(EventKeys.simulator_detail_refresh).post(scenarioId)
        }, onError = {
            UiHelper.logMessage("删除失败，请稍后重试")
        })

    }


}

/*
 * Loads one simulator's detail and pages of simulators, and publishes them through LiveData. On
 * refresh, getSimulatorList resets to page 1. Otherwise it advances the page before the request
 * and rolls it back on failure, so the next call retries the same page. Ids delivered since the
 * last refresh are tracked, so repeated items are dropped.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.net.ApiRequests

class HomeSimulatorViewModel : BaseEventUpViewModel() {

    var nowPage = 1
    var customPageSize = 20
    var simulatorBeanList = MutableLiveData<List<SimulatorBean>>()
    var getSimulatorSuccess = MutableLiveData<Boolean>()
    var refresh = true
    /**
     * Holds the insertion-ordered ids posted since the last refresh and is cleared only when a
     * refresh starts.
     */
    private val seenIds = linkedSetOf<Int>()
    var scriptBean = MutableLiveData<SimulatorBean?>()

    fun getSimulatorDetail(id: String?) {
        if (id.isNullOrEmpty()) return
        
        launch({
            val response = ApiRequests.getSimulatorDetail(id).checkData()
            scriptBean.postValue(response.data)
        }, showLoading = true, showError = true)
    }

    fun getSimulatorList(isRefresh: Boolean, showLoading: Boolean = false) {
        refresh = isRefresh
        if (isRefresh) {
            nowPage = 1
            seenIds.clear()
        } else {
            nowPage++
        }
        launch({
            val response = ApiRequests.getSimulatorPage(
                currentPage = nowPage,
                pageSize = customPageSize
            ).checkData()

            val incomingList = response.data.orEmpty()
            // skip items already delivered on earlier pages
            val filteredList = incomingList.filter { seenIds.add(it.id) }
            simulatorBeanList.postValue(filteredList.toMutableList())
            getSimulatorSuccess.postValue(true)
        }, {
            // Undoes the earlier increment, so a failed page 3 leaves nowPage at 2.
            if (!isRefresh) nowPage--
            getSimulatorSuccess.postValue(false)
        }, showLoading = showLoading)
    }
}

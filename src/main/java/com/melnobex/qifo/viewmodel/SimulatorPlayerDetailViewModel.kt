/*
 * Fetches a player's detail for a game and role pair and a script's detail by id, and posts each
 * result to its own LiveData. The player request runs only when both ids are non-empty. The script
 * request is guarded by a loading flag, so calls made while one is pending are dropped.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.SimulatorPlayerDetailBean
import com.melnobex.qifo.net.ApiRequests

class SimulatorPlayerDetailViewModel : BaseViewModel() {
    val playerDetail: MutableLiveData<SimulatorPlayerDetailBean?> = MutableLiveData<SimulatorPlayerDetailBean?>()

    private var gameId: String? = null
    private var roleId: String? = null

    fun requestPlayerDetail(gameId: String?, roleId: String?) {
        this.gameId = gameId
        this.roleId = roleId
        // Null or empty ids skip the request and leave playerDetail unchanged, though the ids are
        // still stored above.
        if (gameId?.isNotEmpty() == true && roleId?.isNotEmpty() == true) {
            this.launch({
                val data = ApiRequests.fetchPlayerDetail(
                    gameId = gameId,
                    roleId = roleId,
                ).checkData()

                playerDetail.postValue(data.data)
            })
        }
    }
    private var loading : Boolean = false

    val scriptBeanDetail = MutableLiveData<ScriptBean?>()
    fun isLoading():Boolean{
        return loading
    }

    fun requestScriptDetail(id: String) {
        // A call made while a script request is pending returns here without requesting.
        if (loading){
            return
        }
        loading = true
        this.launch({
            try {
                val data = ApiRequests.fetchScriptDetail(
                    id = id
                ).checkData().data
                scriptBeanDetail.postValue(data)
            }finally {
                // Reset in finally so that a failed request does not block every later call.
                loading = false
            }
        })
    }
}

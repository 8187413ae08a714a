/*
 * Holds LiveData for the settings screen: logout result, invite rules and app version data. Invite
 * rules come from AppStorage when cached; otherwise they are fetched once a session token exists,
 * and the result is cached. Version fetches are guarded by a flag so only one runs at a time.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.model.VersionData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage

class SettingViewModel: BaseViewModel() {
    /**
     * Set before a version request starts and cleared on both the success and error paths. If it
     * were left set, later calls would return at once.
     */
    internal var versionLoading = false
    var loginOutSuccess = MutableLiveData<Boolean>()
    var versionData = MutableLiveData<VersionData>()
    var inviteBean = MutableLiveData<InviteRuleBean>()
    fun sendLoginOut(){
        launchRequest {
            val response = ApiRequests.logout()
            checkData(response)
            loginOutSuccess.postValue(true)
        }
    }
    fun getInviteInfo(){
        // A cached invite in AppStorage short-circuits the network request.
        val bean = AppStorage.invite
        if(bean != null) {
            inviteBean.postValue(bean!!)
            return
        }
       // Without a token the fetch is skipped and inviteBean is not updated.
       if(SessionManager.userInfo?.token.isNullOrEmpty()){
           return
       }
        launchRequest {
            val response = ApiRequests.fetchInviteRule()
            val invite = checkData(response)
            // The cache is overwritten even when data is null, and only non-null data is posted.
            AppStorage.invite = invite.data
            invite.data?.let {
                inviteBean.postValue(it)
            }
        }
    }
    fun getVersionIndex(){
        if(versionLoading){
            return
        }
        versionLoading = true
        launchRequest(
            block = {
                val response = ApiRequests.fetchVersionIndex()
                val data = checkData(response).data
                data?.let {
                    versionData.postValue(it)
                }
                versionLoading = false
            },
            onError = {
                versionLoading = false
            }
        )
    }
}

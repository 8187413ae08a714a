/*
 * Backs an invite-friends screen: most methods first check for a login token, then run a request
 * through launchRequest, unwrap it with checkData and post the result to LiveData for observers.
 * The invite rule is fetched twice over: requestReward posts only its bind reward, while
 * getInviteInfo caches the whole rule in AppStorage and posts it. A successful bindInvite chains
 * straight into getInviteInfo.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import app.device.UiHelper
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.InviteBean
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.UserInfoManager

class InviteFriendsViewModel :BaseEventUpViewModel(){
    var inviteList = MutableLiveData<List<InviteBean>>()
    /**
     * True after any posted list, including the logged-out empty one; false only from the failure
     * lambda, so an error is distinguishable from an empty list.
     */
    var getInviteSuccess = MutableLiveData<Boolean>()
    var inviteBean = MutableLiveData<InviteRuleBean>()
    var bindReward = MutableLiveData<String>()
    
    fun requestReward() {
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()) return
        launchRequest({
            val response = checkData(ApiRequests.fetchInviteRule())
            // A null body or missing bind_reward posts an empty string rather than leaving the
            // value unset.
            val reward = response.data?.bind_reward ?: ""
            bindReward.postValue(reward)
        })
    }
     fun getInviteList() {
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()) {
            inviteList.postValue(arrayListOf())
            getInviteSuccess.postValue(true)
            return
        }
        launchRequest({
            val response = checkData(ApiRequests.fetchInviteList())
            // Copying into a fresh list turns a null body into an empty list, never null.
            val data = arrayListOf<InviteBean>()
            val list = response.data
            if (!list.isNullOrEmpty())
                data.addAll(list)
            inviteList.postValue(data)
            getInviteSuccess.postValue(true)
        }, {
            getInviteSuccess.postValue(false)
        })
    }
    fun bindInvite(inviteCode: String) {//绑定邀请码
        launchRequest({
            checkData(ApiRequests.bindInviteCode(inviteCode))
            UiHelper.logMessage("绑定成功")
            getInviteInfo()//绑定成功后立即获取邀请信息
        }, {})
    }
    fun getInviteInfo() {
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()) return
        launchRequest({
            val response = checkData(ApiRequests.fetchInviteRule())
            // Assigned before the null check, so a null body clears AppStorage.invite while
            // inviteBean keeps its last value.
            AppStorage.invite = response.data
            val data = response.data
            if (data != null)
                inviteBean.postValue(data)
        })
    }
    /**
     * 已登录时从服务端刷新用户信息，请求失败时重新保存本地的用户信息
     */
    fun getUserInfo() {
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()){
            UserInfoManager.saveUserInfo(null)
            return
        }
        launchRequest({
            checkData(ApiRequests.fetchUserInfo()).data?.apply { UserInfoManager.saveUserInfo(this) }
        }, {
            val userInfo = SessionManager.getUserInfo()
            if (userInfo != null) {
                UserInfoManager.saveUserInfo(userInfo)
            }
        }, true)
    }
}

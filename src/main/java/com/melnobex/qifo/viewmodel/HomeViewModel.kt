/*
 * Refreshes the stored user profile. Without a session token, it clears the stored info and sends
 * no request. Otherwise it fetches the profile and saves it if one is returned; on failure, it
 * saves the session's own user info instead.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager

class HomeViewModel : BaseEventUpViewModel() {

    var nowPage = 1
    var scriptBeanList = MutableLiveData<List<ScriptBean>>()

    var pageSize = 10

    var refresh = true

    fun getUserInfo() {
        // A null userInfo and an empty token both count as having no session.
        val canGetUserInfo = !SessionManager.userInfo?.token.isNullOrEmpty()
        if (!canGetUserInfo) {
            UserInfoManager.saveUserInfo(null)
            return
        }

        launch(
            block = {
                val userInfo = ApiRequests.getUserInfo().checkData().data
                if (userInfo != null) {
                    UserInfoManager.saveUserInfo(userInfo)
                }
            },
            onError = {
                SessionManager.userInfo?.let(UserInfoManager::saveUserInfo)
            },
            async = true,
        )
    }
}

/*
 * Stores the signed-in user in SessionManager and broadcasts every change as a RefreshUserEvent.
 * Clearing the user goes through the same path with null.
 */
package com.melnobex.qifo.utils

import com.lanberia.base.bean.RefreshUserEvent
import com.lanberia.base.bean.UserInfo
import app.device.SessionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object UserInfoManager {

    /**
     * A replay of 1 lets late collectors receive the latest event.
     */
    private val mutableRefreshUserFlow = MutableSharedFlow<RefreshUserEvent>(1, 1)

    val refreshUserInfo: SharedFlow<RefreshUserEvent> = mutableRefreshUserFlow

    /**
     * Does nothing when no user is stored; otherwise it edits the session object and saves it,
     * which notifies listeners.
     */
    fun updateMobile(phone: String) {
        val userInfo = SessionManager.userInfo ?: return
        userInfo.mobile = phone
        saveUserInfo(userInfo)
    }

    fun clearUserInfo() {
        saveUserInfo(null)
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        SessionManager.setUserInfo(userInfo)
        mutableRefreshUserFlow.tryEmit(RefreshUserEvent(userInfo))
    }
}

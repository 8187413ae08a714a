/*
 * Suspend block that fetches the current user's info and stores it locally.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import kotlinx.coroutines.CoroutineScope

internal class MainViewModelGetUserInfoClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val res = ApiRequests.getUserInfo()
        // A null data field is skipped, leaving previously saved info untouched.
        checkData(res).data?.let { info ->
            UserInfoManager.saveUserInfo(info)
        }
    }
}

/*
 * Coroutine body that binds viewModel.userEmail as a phone using the given code, then flags
 * success and records it as the user's mobile.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import kotlinx.coroutines.CoroutineScope

internal class LoginViewModelPostBindPhoneClosure(val viewModel: LoginViewModel,val code:String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null identifier skips the request and posts nothing.
        viewModel.userEmail?.apply {
            ApiRequests.bindPhone(this,code).checkData()
            // Success is posted before the stored mobile is updated.
            viewModel.bindPhoneSuccess.postValue(true)
            UserInfoManager.updateMobile(this)
        }
    }
}

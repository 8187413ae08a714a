package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import kotlinx.coroutines.CoroutineScope

/**
 * Logs in with the user's e-mail and the SMS code, stores the returned user
 * and reports success through the view model.
 */
internal class LoginViewModelPostSmsLoginClosure(
    private val viewModel: LoginViewModel,
    private val code: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = ApiRequests.loginBySms(viewModel.userEmail ?: "", code).checkData()
        UserInfoManager.saveUserInfo(response.data)
        viewModel.loginSuccess.postValue(true)
    }
}

/*
 * Coroutine body that asks the server whether viewModel.userEmail can be bound as a phone number
 * and posts the answer to phoneCanBind.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtils

internal class LoginViewModelCheckBindPhoneClosure(val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No identifier means return without posting anything.
        val phone = viewModel.userEmail?: return
        // Stays false for null data or any status other than "0".
        var canBind = false
        ApiRequests.checkBindPhone(phone).checkData().data?.apply {
            // "0": not bound yet, "1": already bound
            when (this.status) {
                "0" -> canBind = true
                "1" -> ToastUtils.showToast("该手机号已被绑定")
            }
        }
        viewModel.phoneCanBind.postValue(canBind)
    }
}

/*
 * Runs the login screen's requests and reports each outcome through a LiveData flag that observers
 * watch. The requests are an email-code login (plain or bind variant), a device login that waits
 * on SessionManager.withOaid, and a code request. Each one runs inside tryRun, and its second
 * block posts false. userEmail must be set before any call. Successful logins save the returned
 * user data with UserInfoManager before posting true.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import com.lanberia.common.bean.DataReportInterface
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNot401
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import toast.ToastUtils

class LoginViewModel : DataReportViewModel() {

    /**
     * Account identifier shared with the bind-phone closures, which send it as the phone number;
     * the email login sends an empty string when it is null.
     */
    var userEmail: String? = null

    var getCodeSuccess = MutableLiveData<Boolean>()
    var loginSuccess = MutableLiveData<Boolean>()
    var phoneCanBind = MutableLiveData<Boolean>()
    var bindPhoneSuccess = MutableLiveData<Boolean>()

    fun postEmailLogin(code: String, isBind: Boolean?) {
        tryRun({
            // A null isBind counts as false and picks the plain email login.
            if (isBind?:false) {
                ApiRequests.emailBindLogin(userEmail.orEmpty(), code)
            } else {
                ApiRequests.emailLogin(userEmail.orEmpty(), code)
            }.checkData().data.apply {
                UserInfoManager.saveUserInfo(this)
            }
            loginSuccess.postValue(true)
        }, {
            loginSuccess.postValue(false)
        }, showErrorToast = true)
    }

    override fun deviceLogin() {
        SessionManager.withOaid {
            tryRun({
                ApiRequests.deviceLogin().checkDataNot401().data.apply {
                    // Device login may return no data; activation is still flagged and success
                    // still posted.
                    if(this!=null){
                        UserInfoManager.saveUserInfo(this)
                    }
                }
                DataReportInterface.postActivationRequestSuccess = true
                loginSuccess.postValue(true)
            }, {
                loginSuccess.postValue(false)
            }, false, true)
        }
    }
    fun getSmsCode() {
        // Without an identifier no request is sent and getCodeSuccess is never posted, so
        // observers get no answer.
        if (userEmail == null) return
        tryRun({
            ApiRequests.getSmsCode(userEmail!!).checkData()

            getCodeSuccess.postValue(true)
            ToastUtils.showToast("获取验证码成功")
        }, {
            getCodeSuccess.postValue(false)
        }, showErrorToast = true)
    }
}

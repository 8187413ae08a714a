/*
 * Provides a base view model for the fields and calls of DataReportInterface. Header, oaid and
 * token are read again from HttpConfig and SessionManager on each access. Activation and login
 * reports are sent in coroutines with error toasts turned off. Activation runs inside the
 * SessionManager.withOaid callback, and each report calls its success hook only after
 * checkDataNot401 returns.
 */
package com.melnobex.qifo.viewmodel

import toast.ToastUtils as ToastUtils2
import logging.AppLogger
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.device.SessionManager
import com.lanberia.base.AppContextHolder
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.bean.DataReportInterface
import com.lanberia.common.net.data.checkDataNot401
import com.lanberia.common.net.interceptor.HttpConfig
import com.google.gson.Gson
import com.melnobex.qifo.net.ApiRequests

abstract class DataReportViewModel: BaseViewModel(), DataReportInterface {
    override val header: String
        get() = HttpConfig.getHeader()
    /**
     * requestOaid gets an empty callback, so the getter uses only its return value.
     */
    override val oaid: String
        get() = SessionManager.requestOaid {}
    override val token: String
        get() = SessionManager.token

    override fun postActivation() {
        AppLogger.d("tag---------激活接口调用")
        SessionManager.withOaid {
            launch({
                val response = ApiRequests.activate()
                val checkData = checkDataNot401(response)
                AppLogger.d("tag---------激活成功"+ Gson().toJson(checkData))
                postActivationRequestSuccess()
            }, onError = {
                AppLogger.d("tag-------------------------激活失败"+ Gson().toJson(it))
            }, showErrorToast = false)
        }
    }

    override fun postLoginReport() {
        launch({
            val response = ApiRequests.loginReport()
            checkDataNot401(response)
            postLoginReportRequestSuccess()
        }, showErrorToast = false)
    }

    override fun checkNet(): Boolean {
        ContextCompat.getSystemService(
            AppContextHolder.context,
            ConnectivityManager::class.java
        )?.run {
            // A null activeNetworkInfo also counts as offline, because null is not equal to true.
            if (activeNetworkInfo?.isConnected != true) {
                ToastUtils2.show("请检查网络")
                return false
            }
        }
        // This is also reached when no ConnectivityManager is returned, so a missing service
        // counts as connected.
        return true
    }

}

/*
 * Gives the JavaScript of an H5PayActivity page the same native bridge: finishing the activity,
 * channel and version name, permission requests, and request headers and user token, the last two
 * only while that activity reports ownPage as true.
 */
package com.melnobex.qifo.view.web

import permission.PermissionHelper

import android.webkit.JavascriptInterface

import app.device.SessionManager
import com.lanberia.base.AppContextHolder
import com.lanberia.common.net.interceptor.HttpConfig
import com.blankj.utilcode.util.AppUtils
import com.melnobex.qifo.utils.ChannelReader

/** java与js的交互类 */
class JsInterface2(activity: H5PayActivity) {

    private var mActivity: H5PayActivity? = activity

    /** 关闭当前Activity  */
    @JavascriptInterface
    fun finishActivity() {
        mActivity?.finish()
    }

    /**
     * 获取渠道号
     * **/
    @JavascriptInterface
    fun getChannel(): String {
        return ChannelReader.getChannelOrDefault(AppContextHolder.getContext())
    }

    /**
     * 获取应用版本号
     */
    @JavascriptInterface
    fun getVersion(): String {
        return AppUtils.getAppVersionName()
    }

    /** 设置权限 */
    @JavascriptInterface
    fun setSCPermission() {
        mActivity?.let {
            PermissionHelper.requestPermission(it)
        }

    }

    /** 获取请求头 */
    @JavascriptInterface
    fun getHeader(): String? {

        if (mActivity?.ownPage != true) return null
        return HttpConfig.getHeader()

    }

    /** 关闭当前Activity */
    @JavascriptInterface
    fun getClose(): Unit {
        // This does the same as finishActivity, which also just finishes the activity.
        mActivity?.finish()

    }

    /** 获取用户token */
    @JavascriptInterface
    fun getUserToken(): String? {
        // A null activity or a false ownPage fails this check, so any other page receives null
        // instead of the session token.
        if (mActivity?.ownPage != true) return null
        return SessionManager.getToken()

    }
}

/*
 * Validates decoded API responses: each check extension returns the response unchanged when its
 * code counts as success for that caller, and otherwise throws a Throwable whose cause is an
 * ApiException carrying the code and message. The variants differ only in which extra codes pass
 * through and which screens or events they trigger before throwing. In every check, expired-token
 * codes log the session out and go through jumpLogin first, and jumpLogin's shared timestamp keeps
 * several failing calls from opening the login page more than once. The top-level functions at the
 * end let callers pass the response as an argument.
 */
package com.lanberia.common.net.data

import app.device.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.common.net.ApiException
import events.EventKeys
import eventbus.EventBusHolder as EventBus

class BaseResponse<T> {

    companion object {
        /**
         * Either of these two codes makes isTokenExpired true, which triggers logout plus
         * jumpLogin in every check.
         */
        const val CODE_TOKEN_EXPIRED = 3003
        const val CODE_TOKEN_EXPIRED2 = 3004
    }

    val seed: String? = null
    val iv: String? = null
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    /**
     * Only 200 counts as success here, and data may still be null on success.
     */
    fun isSuccess() = code == 200

    val isTokenExpired: Boolean
        get() = code == CODE_TOKEN_EXPIRED || code == CODE_TOKEN_EXPIRED2

}

/**
 * Holds the time of the last login navigation in milliseconds and is shared by every call to
 * jumpLogin; starting at 0 lets the first call through.
 */
private var mLastTime=0L

/**
 * 统一返回结果处理
 */
fun <T> BaseResponse<T>.checkData(): BaseResponse<T> {

    return if (isSuccess()) {
        this
    } else {
        //token过期，重新登录
        if (isTokenExpired) {
            SessionManager.logout()
            jumpLogin()
            throw Throwable("登录失效，请重新登录", ApiException(code, "登录失效，请重新登录"))
        } else throw Throwable(msg, ApiException(code, msg))
    }
}

/**
 * 统一返回结果处理
 */
fun <T> BaseResponse<T>.checkDataNineModePay(): BaseResponse<T> {

    // A 401 is returned to the caller like a success, so the caller must handle its data without
    // an exception.
    return if (isSuccess() || code == 401) {
        this
    } else {
        //token过期，重新登录
        if (isTokenExpired) {
            SessionManager.logout()
            jumpLogin()
            throw Throwable("登录失效，请重新登录", ApiException(code, "登录失效，请重新登录"))
        }else if (code == 40021) { // 弹出深夜私语未开通弹窗
            // The popup event fires before the throw, so the UI reacts even if the caller swallows
            // the error.
            EventBus.get(EventKeys.night_mode_pop_show).post(true)
            throw Throwable(msg, ApiException(code, msg))
        }else if (code == 999001) { // 通知退出深夜私语
            EventBus.get(EventKeys.night_mode_exit).post(msg?:"深夜私语暂未开放，敬请期待")
            // The message is the literal "toast_empty" rather than msg, while msg (or the fallback
            // text) goes to the exit event instead.
            throw Throwable("toast_empty", ApiException(code, "toast_empty"))
        }
        else throw Throwable(msg, ApiException(code, msg))
    }
}

/**
 * 统一返回结果处理
 */
fun <T> BaseResponse<T>.checkDataNot40022(): BaseResponse<T> {

    // 40022 passes through here, whereas checkDataNotMemberLevel and checkDataNotPay turn it into
    // a navigation and a throw.
    return if (isSuccess() || code == 40022) {
        this
    } else {
        //token过期，重新登录
        if (isTokenExpired) {
            SessionManager.logout()
            jumpLogin()
            throw Throwable("登录失效，请重新登录", ApiException(code, "登录失效，请重新登录"))
        } else throw Throwable(msg, ApiException(code, msg))
    }
}

/**
 * 统一返回结果处理
 */
fun <T> BaseResponse<T>.checkDataNot401(): BaseResponse<T> {

    return if (isSuccess() || code == 401) {
        this
    } else {
        //token过期，重新登录
        if (isTokenExpired) {
            SessionManager.logout()
            jumpLogin()
            throw Throwable("登录失效，请重新登录", ApiException(code, "登录失效，请重新登录"))
        } else throw Throwable(msg, ApiException(code, msg))
    }
}

/**
 * 统一返回结果处理
 */
fun <T> BaseResponse<T>.checkDataNotMemberLevel(): BaseResponse<T> {

    return if (isSuccess() || code == 401) {
        this
    } else {
        //token过期，重新登录
        if (isTokenExpired) {
            SessionManager.logout()
            jumpLogin()
            throw Throwable("登录失效，请重新登录", ApiException(code, "登录失效，请重新登录"))
        } else if (code == 40022) {

            // Opens the member center before throwing, so the caller still sees the failure.
            ARouter.getInstance().build("/app/MemberCenterActivity").navigation()

            throw Throwable(msg, ApiException(code, msg))
        }
        else throw Throwable(msg, ApiException(code, msg))
    }
}

/**
 * 统一返回结果处理
 */
fun <T> BaseResponse<T>.checkDataNotPay(): BaseResponse<T> {

    return if (isSuccess() || code == 401) {
        this
    } else {
        //token过期，重新登录
        if (isTokenExpired) {
            SessionManager.logout()
            jumpLogin()
            throw Throwable("登录失效，请重新登录", ApiException(code, "登录失效，请重新登录"))
        } else if (code == 40021) {
            ARouter.getInstance().build("/app/PayCoinPopActivity").navigation()
            throw Throwable(msg, ApiException(code, msg))
        }else if (code == 40022) {
            ARouter.getInstance().build("/app/MemberCenterActivity").navigation()
            throw Throwable(msg, ApiException(code, msg))
        }
        else throw Throwable(msg, ApiException(code, msg))
    }
}

fun jumpLogin(){
    //一秒内只跳转一次登录页
    val currentTimeMillis = System.currentTimeMillis()
    // The comparison is strict: after a navigation at 5000, a call at 5800 or 6000 is skipped and
    // one at 6001 navigates.
    if (currentTimeMillis - mLastTime> 1000L){
        mLastTime = currentTimeMillis
        ARouter.getInstance().build("/app/LoginEmailActivity")
                .navigation()
    }
}

// the same checks as called with the response as argument
@JvmName("checkDataOf") fun <T> checkData(resp: BaseResponse<T>) = resp.checkData()
@JvmName("checkDataNot401Of") fun <T> checkDataNot401(resp: BaseResponse<T>) = resp.checkDataNot401()
@JvmName("checkDataNineModePayOf") fun <T> checkDataNineModePay(resp: BaseResponse<T>) = resp.checkDataNineModePay()
@JvmName("checkDataNotPayOf") fun <T> checkDataNotPay(resp: BaseResponse<T>) = resp.checkDataNotPay()
@JvmName("checkDataNot40022Of") fun <T> checkDataNot40022(resp: BaseResponse<T>) = resp.checkDataNot40022()

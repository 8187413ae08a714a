/*
 * Turns a request failure into a Throwable whose message is text shown to the user and whose cause
 * is the original. ConnectException and UnknownHostException share one text, and any other type is
 * returned unchanged.
 */
package com.lanberia.common.net

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/** A failed request as the user is told of it. */
object ExceptionUtil {
    fun catchException(e: Throwable): Throwable = when (e) {
        is SocketTimeoutException -> Throwable("网络连接超时，请稍后重试", e)
        is ConnectException, is UnknownHostException -> Throwable("网络连接失败，请检查网络", e)
        is HttpException -> Throwable("服务出错，请稍后重试~", e)
        is JsonParseException -> Throwable("数据解析错误", e)
        else -> e
    }
}

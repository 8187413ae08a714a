/*
 * Adds the signed device header to every outgoing request, replaces the User-Agent, and retries on
 * socket failures. The header is built once and passed unchanged to sign along with the slash-free
 * path, then the rebuilt request goes through the chain in a retry loop.
 */
package com.lanberia.common.net.interceptor

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import util.Md5Util

class HttpInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // 获取请求路径（不包含域名和参数）
        val path = original.url.encodedPath.replace("/","")
        requestBuilder.method(original.method, original.body)
        val header = HttpConfig.getHeader()
        val ua = UserAgentProvider.getUserAgent()
        try{
            val headersBuilder = original.headers.newBuilder()
            headersBuilder.removeAll("User-Agent").addUnsafeNonAscii("User-Agent", ua)
            headersBuilder.addUnsafeNonAscii("Chhw-Agent", header)
            headersBuilder.addUnsafeNonAscii("sign", sign(header, path))
            requestBuilder.headers(headersBuilder.build())
        } catch (e : Exception) {
            e.printStackTrace()
        }

        // Both socket exception types share this count. The first failure raises it to 1 and
        // retries; the second reaches 2 and rethrows, so at most two attempts are made.
        var maxRetries = 2
        var retryCount = 0
        val newRequest = requestBuilder.build()
        while (true) {
            try {
                val response = chain.proceed(newRequest)
                return response
            } catch (e: SocketTimeoutException) {
                retryCount++
                AppLogger.d("SocketTimeoutException: ${e.message}, 尝试重试 $retryCount/$maxRetries")
                // 判断是否继续重试
                if (retryCount >= maxRetries) {
                    //需要抛出异常
                    throw e
                }
            } catch (e: SocketException) {
                retryCount++
                AppLogger.d("SocketException: ${e.message}, 尝试重试 $retryCount/$maxRetries")
                if (retryCount >= maxRetries) {
                    //需要抛出异常
                    throw e
                }
            } catch (e: IOException) {
                // Other IO errors are not retried. Both socket catches must stay above this one,
                // since their types are IOException subclasses.
                throw e
            }
        }
    }

    fun sign(header:String, url:String): String {
        // Hashes header, salt and path with MD5, then hashes that result again.
        val s = Md5Util.md5("$header" + "<SIGN_SALT>" + "$url")
        return Md5Util.md5(s)
    }
}

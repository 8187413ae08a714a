/*
 * Fetches a script's JSON text with an HTTP GET and hands the result to a caller-supplied
 * callback. getScript only schedules work on a shared IO-dispatched scope whose SupervisorJob
 * keeps one failed launch from cancelling the others. requestScript then builds the URL, blocks on
 * the connection and reports the body or an error, so callbacks run on an IO thread.
 */
package com.chat.theater.net

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 极简脚本接口请求器，拉取最新脚本 JSON。
 */
object TtHttpUtil {

    /**
     * 拉取最新的脚本内容
     * @param apiBase  接口根地址
     * @param scriptId 脚本 ID
     * @param callback 回调结果
     */
    fun getScript(apiBase: String, scriptId: String, callback: ScriptCallback) {
        // Returns at once; the request runs later on the IO dispatcher.
        scope.launch {
            requestScript(apiBase, scriptId, callback)
        }
    }

    /**
     * 脚本拉取回调。onSuccess 在 IO 线程，请调用方自行切回主线程（如 lifecycleScope 中使用）。
     */
    interface ScriptCallback {
        fun onSuccess(content: String)

        fun onError(code: Int, msg: String)
    }

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 同步发起 HTTP GET，由调用方跑在 IO 线程上。 */
    private fun requestScript(
        baseUrl: String,
        scriptId: String,
        callback: ScriptCallback,
    ) {
        // trimEnd avoids a double slash, so "base/" with id "7" becomes
        // "base/timetravel/script/7".
        val apiUrl = baseUrl.trimEnd('/') + "/timetravel/script/" + scriptId

        var connection: HttpURLConnection? = null

        try {
            val url = URL(apiUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.setRequestMethod("GET")
            connection.setConnectTimeout(15000)
            connection.setReadTimeout(15000)
            connection.setRequestProperty("Accept", "application/json")
            connection.connect()

            val responseCode = connection.getResponseCode()
            // Only 2xx counts as success; every other status reaches onError with that status
            // code.
            if (responseCode >= 200 && responseCode < 300) {
                val `in` = connection.inputStream
                val content =
                    `in`.bufferedReader(Charsets.UTF_8).use { it.readText() }
                callback.onSuccess(content)
            } else {
                val err = connection.errorStream
                // errorStream can be null when there is no error body, and then the message falls
                // back to "HTTP Error".
                val errStr = err?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
                callback.onError(responseCode, if (errStr != null) errStr else "HTTP Error")
            }
        } catch (e: Exception) {
            // Code -1 marks failures with no HTTP status, such as a malformed URL or a timeout; an
            // exception thrown inside onSuccess also lands here.
            callback.onError(-1, if (e.message != null) e.message!! else "Unknown error")
        } finally {
            // Runs on every path, including after a callback throws.
            connection?.disconnect()
        }
    }
}

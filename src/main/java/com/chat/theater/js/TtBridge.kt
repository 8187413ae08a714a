/*
 * Links page JavaScript to native code. attachBridge registers a BridgeInterface under the name
 * "ttAndroid". Page calls to call(method, paramsJson, callbackId) hop to the UI thread and are
 * routed by dispatch on the method name. Replies go back to the page as
 * window.TTBridge._resolve(id, json), posted to the WebView. The host sets config and the request
 * callbacks on the returned bridge. "paymentRequired" does not reply at once; its callback id is
 * handed to Theater.bindPayCallback.
 */
package com.chat.theater.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.chat.theater.Theater
import com.chat.theater.TheaterConfig
import org.json.JSONObject

class TtBridge {

    var config: TheaterConfig? = null
    var onHeadersRequest: (() -> String)? = null
    var onLoginRequiredRequest: (() -> Unit)? = null
    var onPayRequest: ((paymentScene: Int) -> Unit)? = null
    var onRefreshTokenRequest: (() -> Unit)? = null

    /** 内部 JS 接口，由 addJavascriptInterface 注册 */
    class BridgeInterface(
        private val host: Activity,
        private val bridge: TtBridge,
        private val webView: WebView
    ) {
        @JavascriptInterface
        fun call(method: String, paramsJson: String, callbackId: String) {
            // JavascriptInterface methods run on a WebView background thread, but the WebView and
            // Activity must be used on the UI thread.
            host.runOnUiThread {
                bridge.dispatch(webView, host, method, paramsJson, callbackId)
            }
        }
    }

    /** 将 JS 调用分发到对应的处理逻辑 */
    private fun dispatch(webView: WebView, host: Activity, method: String, paramsJson: String, callbackId: String) {
        // Empty or malformed JSON becomes an empty object, so the optInt lookups below fall back
        // to their defaults.
        val params = parseParams(paramsJson)

        when (method) {
            "getConfig" -> {
                val cfg = config
                if (cfg != null) {
                    val json = JSONObject()
                        .put("apiBase", cfg.apiBase)
                        .put("cdnRootBase", cfg.cdnRootBase)
                        .toString()
                    resolveCallback(webView, callbackId, json)
                } else {
                    resolveCallback(webView, callbackId, "{}")
                }
            }
            "getHeaders" -> {
                // If no handler is set, the empty string is turned into "{}" by resolveCallback.
                val headersJson = onHeadersRequest?.invoke() ?: ""
                resolveCallback(webView, callbackId, headersJson)
            }
            "closeH5" -> {
                // The reply is still posted after finish(), since postScript queues it on the
                // WebView.
                host.finish()
                resolveCallback(webView, callbackId, "{}")
            }
            "paymentRequired" -> {
                // A missing or non-numeric "code" gives scene 0.
                val paymentScene = params.optInt("code", 0)
                // No reply is sent here; answering this callback id is left to
                // Theater.bindPayCallback.
                Theater.bindPayCallback(webView, callbackId)
                onPayRequest?.invoke(paymentScene)
            }
            "loginRequired" -> {
                onLoginRequiredRequest?.invoke()
                resolveCallback(webView, callbackId, "{}")
            }
            "back" -> {
                host.finish()
                resolveCallback(webView, callbackId, "{}")
            }
            else -> {
                // 未实现的方法：回调 not_supported 错误
                rejectCallback(webView, callbackId, "not_supported", "method not implemented")
            }
        }
    }

    private fun parseParams(json: String?): JSONObject {
        if (json.isNullOrEmpty()) return JSONObject()
        return runCatching { JSONObject(json) }.getOrDefault(JSONObject())
    }

    // ============ JS 回调工具方法 ============

    companion object {
        fun invokeCallback(callback: (String) -> Unit, result: String) {
            callback(result)
        }

        fun evaluateScript(view: WebView, script: String) {
            view.evaluateJavascript(script, null)
        }

        /**
         * Without a callback the script is posted and its result ignored; with one,
         * evaluateJavascript's result is passed to the callback after the post runs.
         */
        fun evaluate(view: WebView, script: String, callback: ((String) -> Unit)?) {
            if (callback == null) {
                postScript(view, script)
            } else {
                view.post { evaluateWithCallback(view, script, callback) }
            }
        }

        private fun evaluateWithCallback(view: WebView, script: String, callback: (String) -> Unit) {
            view.evaluateJavascript(script) { result -> invokeCallback(callback, result) }
        }

        private fun postScript(webView: WebView, jsExpr: String) {
            webView.post { evaluateScript(webView, jsExpr) }
        }

        /**
         * Escapes a value for a single-quoted JS string literal; backslashes are escaped first so
         * the ones added later are not doubled, e.g. it's becomes it\'s.
         */
        fun escapeJs(raw: String): String {
            return raw
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
        }

        fun rejectCallback(
            webView: WebView,
            callbackId: String?,
            code: String,
            message: String
        ) {
            val json = JSONObject().put("code", code).put("message", message).toString()
            // A null callback id is sent as an empty string.
            postScript(webView, "window.TTBridge._resolve('${escapeJs(callbackId ?: "")}','${escapeJs(json)}');")
        }

        fun resolveCallback(webView: WebView, callbackId: String?, resultJson: String) {
            val safeId = escapeJs(callbackId ?: "")
            val safeJson = escapeJs(resultJson.ifEmpty { "{}" })
            postScript(webView, "window.TTBridge._resolve('$safeId','$safeJson');")
        }

        /** 在 WebView 上注册 addJavascriptInterface("ttAndroid") */
        fun attachBridge(webView: WebView, host: Activity, config: TheaterConfig?): TtBridge {
            // The same bridge instance is held by the interface and returned, so callbacks the
            // caller sets afterwards are seen by dispatch.
            val bridge = TtBridge().apply { this.config = config }
            webView.addJavascriptInterface(BridgeInterface(host, bridge, webView), "ttAndroid")
            return bridge
        }
    }
}

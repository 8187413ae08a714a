/*
 * Holds process-wide SDK state: the configuration, plus the WebView and callback id tied to a
 * pending payment. initConfig stores the config, which is then read through theaterConfig.
 * bindPayCallback and unbindPayCallback always set or clear the payment pair together. goBack asks
 * the page's TTBridge to handle back navigation and runs the native fallback when the page does
 * not.
 */
package com.chat.theater

import android.annotation.SuppressLint
import android.webkit.WebView
import com.chat.theater.js.TtBridge

/**
 * 全局唯一 SDK 单例。宿主只需通过 [initConfig] 注入最小配置（至少包含 API 根地址）。
 *
 * ### Java 调用示例
 * ```java
 * // 仅 apiBase；CDN 根地址使用 TheaterConfig.Companion.getDEFAULT_CDN_ROOT()
 * Theater.INSTANCE.initConfig(TheaterConfig.builder().apiBase("https://api.example.com/").build());
 * ```
 *
 * ### Kotlin 调用示例
 * ```kotlin
 * val config = TheaterConfig(
 *     apiBase = "https://api.example.com/",
 *     cdnRootBase = "https://cdn.example.com/"
 * )
 * Theater.initConfig(config)
 * ```
 */
@SuppressLint("StaticFieldLeak")
object Theater {

    /**
     * 来自 [initConfig] 的生效配置。
     */
    var theaterConfig: TheaterConfig? = null
        private set

    /**
     * Kept until unbindPayCallback runs; a later bindPayCallback replaces both values.
     */
    private var payWebView: WebView? = null
    private var payCallbackId: String? = null

    /**
     * 初始化 SDK。
     *
     * @param config 最小配置：`apiBase` 与可选 `cdnRootBase`。
     */
    fun initConfig(config: TheaterConfig) {
        theaterConfig = config
    }

    /**
     * 记录支付回调所用的 WebView 与 callbackId。
     */
    fun bindPayCallback(webView: WebView, callbackId: String?) {
        payWebView = webView
        payCallbackId = callbackId
    }

    /**
     * 清除已记录的支付回调。
     */
    fun unbindPayCallback() {
        payWebView = null
        payCallbackId = null
    }

    /**
     * 调用 H5 **TTBridge.goBack**（若存在），否则执行 [fallback]。
     *
     * @param webView 当前宿主详情页 [WebView]；为 null 时直接 [fallback]
     * @param fallback H5 未就绪或未实现时的关闭动作
     */
    fun goBack(webView: WebView?, fallback: (() -> Unit)? = null) {
        if (webView == null) { fallback?.invoke(); return }
        // The script yields '1' only when TTBridge.goBack exists and was called, otherwise '0'.
        // The reply is compared with a quoted "1", so any other reply runs fallback, after the
        // script completes rather than immediately.
        val js = "window.TTBridge&&window.TTBridge.goBack?(window.TTBridge.goBack(),'1'):'0'"
        TtBridge.Companion.evaluate(webView, js) { reply ->
            if (reply != "\"1\"") fallback?.invoke()
        }
    }
}

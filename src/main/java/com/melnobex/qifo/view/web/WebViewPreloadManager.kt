/*
 * Warms the WebView engine before its first real use. warmUp runs once unless accelerateEnabled is
 * false: it sets the data directory suffix, then posts preloadAll to the main thread. preloadAll
 * creates and destroys a throwaway WebView, then loads each non-blank preloadUrls entry in its own
 * WebView so the responses are cached. createWebView and configureSettings give every WebView here
 * the same settings, with the cache mode chosen by the preload flag.
 */
package com.melnobex.qifo.view.web

import logging.AppLogger
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanberia.base.AppContextHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * WebView 预热管理器
 */
object WebViewPreloadManager {

    /** 防止重复预热的标志 */
    private val warmedUp = AtomicBoolean(false)

    /**
     * 全局加速开关，默认开启；关闭时 warmUp 直接跳过
     */
    var accelerateEnabled = true


    /**
     * 要预热的网址
     */
    private val preloadUrls = mutableListOf<String>()

    /** 执行全部预热 */
    fun preloadAll() {
        try {
            // 阶段一: 内核初始化预热
            val t1 = System.currentTimeMillis()
            // Creating the first WebView in the process loads the engine. The view is destroyed
            // right away, because only that initialization is wanted.
            createWebView(AppContextHolder.getContext(), true).apply {
                loadUrl("about:blank")
                webViewClient = WebViewClient()
                webChromeClient = null
                destroy()
            }
            AppLogger.info("WebViewPreloadManager: [阶段一] 内核预热完成, 耗时=${System.currentTimeMillis() - t1}ms")

            // 阶段二: 预加载网址资源(写入 HTTP 缓存)
            preloadUrls.forEach { url ->
                if (url.isNotBlank()) {
                    try {
                        val t3 = System.currentTimeMillis()
                        // Each URL gets its own WebView using LOAD_DEFAULT, so its responses fill
                        // the HTTP cache that views using LOAD_CACHE_ELSE_NETWORK later read.
                        createWebView(AppContextHolder.getContext(), true).apply {
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, finishedUrl: String?) {
                                    AppLogger.info("WebViewPreloadManager: [阶段二] 加载完成 -> $finishedUrl, 耗时=${System.currentTimeMillis() - t3}ms (资源应已写入HTTP缓存)")
                                    // With a null view there is nothing to destroy; otherwise the
                                    // clients are detached before destroy.
                                    val webView = view ?: return
                                    try {
                                        webView.webViewClient = WebViewClient()
                                        webView.webChromeClient = null
                                        webView.destroy()
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }

                                @Suppress("DEPRECATION")
                                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                                    // Errors are only logged; the WebView is not destroyed here.
                                    AppLogger.error("WebViewPreloadManager: [阶段二] 加载失败 -> $failingUrl, code=$errorCode, msg=$description")
                                }

                            }
                            loadUrl(url)
                        }
                    } catch (e: Exception) {
                        AppLogger.error("WebViewPreloadManager: 预热 $url 异常 ${e.message}")
                    }
                }
            }

        } catch (e: Exception) {
            AppLogger.error("WebViewPreloadManager: 预热失败 ${e.message}")
            // Clearing the flag lets a later warmUp call try again.
            warmedUp.set(false)
        }
    }

    /**
     * 基础 WebSettings 配置
     */
    fun configureSettings(webView: WebView, preload: Boolean = false) {
        webView.settings.apply {
            userAgentString =
                "${android.os.Build.BRAND} ${android.os.Build.MODEL} $userAgentString" // UA 重要的
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Example: a WebView made with preload = false serves a cached copy even if it has
            // expired, and goes to the network only when nothing is cached.
            cacheMode = if (preload) {
                android.webkit.WebSettings.LOAD_DEFAULT // 预加载走网络+缓存
            } else {
                android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK // 优先读缓存
            }
        }
    }

    /** 创建已配置的 WebView(不加载 URL) */
    fun createWebView(context: Context, preload: Boolean): WebView =
        WebView(context).apply {
            configureSettings(this, preload)
        }

    /** 配置数据目录 + 异步触发预热 */
    fun warmUp() {
        // 加速开关关闭时跳过预热
        if (!accelerateEnabled) {
            AppLogger.info("WebViewPreloadManager: 加速已关闭(accelerateEnabled=false)，warmUp 直接跳过")
            return
        }

        // warmedUp is set before any work, so a second call skips even while the first preload is
        // still pending.
        if (warmedUp.get()) {
            AppLogger.info("WebViewPreloadManager: warmUp 已执行过，跳过")
            return
        }

        warmedUp.set(true)

        // 步骤一：设置 WebView 数据目录后缀
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Must run before any WebView exists in this process; after that the call throws
                // and is caught below.
                WebView.setDataDirectorySuffix(AppContextHolder.getContext().packageName)
            }
            AppLogger.info("WebViewPreloadManager: 已设置数据目录后缀=${AppContextHolder.getContext().packageName}")
        } catch (e: Exception) {
            // WebView 已初始化时会抛异常，此处忽略
            AppLogger.warn("WebViewPreloadManager: 设置数据目录后缀失败(可能已初始化) ${e.message}")
        }

        // 步骤二：在主线程异步触发预热
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            // WebViews are created on the main thread here, and posting lets warmUp return before
            // the preload work starts.
            preloadAll()
        }
    }
}

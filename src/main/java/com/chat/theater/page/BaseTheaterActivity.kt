/*
 * Hosts a full-screen WebView that runs a downloaded H5 script package. startTheater sets up the
 * WebView, JS bridge and inset listeners, then takes one of two paths. If valid version info was
 * passed in, it loads that package at once and checks for a newer version in the background after
 * a delay. Otherwise it fetches the script info from the API first. Both paths end in
 * startDownloadAndLoad, which has TtDownloadManager install the package, points LocalWebLoader at
 * it and loads its index URL. The WebViewClient serves local, image and audio requests and
 * completes theaterJob, which gates image preloading. Window insets feed CSS safe-area variables
 * and the WebView's height.
 */
package com.chat.theater.page

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Priority
import com.chat.theater.Theater
import com.chat.theater.TheaterConfig
import com.chat.theater.download.TtDownloadManager
import com.chat.theater.js.H5ImageCache
import com.chat.theater.js.LocalWebLoader
import com.chat.theater.js.TtBridge
import com.chat.theater.net.TtHttpUtil
import com.chat.theater.preload.PreloadRecordStore
import com.chat.theater.preload.TheaterPreloadManager
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.AppLogger as PerfLogger
import org.json.JSONObject

/**
 * 剧本全屏页面基类，封装可复用的剧本加载逻辑。
 *
 * 子类只用负责：
 * 1. 获取 WebView（添加到布局）
 * 2. 覆写 [setLoading] 控制加载蒙层
 * 3. 覆写 [showError] 显示错误状态
 * 4. 调用 [startTheater] 启动加载流程
 */
abstract class BaseTheaterActivity : AppCompatActivity() {

    /**
     * Version and download info for a script's H5 package, either passed into startTheater or
     * rebuilt from a getScript response in checkNewerScriptVersion. The second URL is handed to
     * the download manager as its fallback URL argument.
     */
    data class PreloadScriptInfo(
        val h5TemplateId: String,
        val h5Version: String,
        val h5PackageHash: String,
        val h5PackageUrlList1: String,
        val h5PackageUrlList2: String
    ) {
        /**
         * Only the version and the first URL are required; the template id, hash and second URL
         * may be blank. Whitespace-only values count as missing.
         */
        val isValid: Boolean get() = h5Version.isNotBlank() && h5PackageUrlList1.isNotBlank()
    }

    /**
     * Set by startTheater and cleared by destroyWebView, so code that runs later null-checks it.
     */
    protected var webView: WebView? = null

    /**
     * Read by the bridge, the download path and the version check; the load paths finish the
     * activity or return when it is null.
     */
    protected var config: TheaterConfig? = null
    protected var scriptId: String = ""
    private var coverImg: String = ""
    private var preloadImages: List<String> = emptyList()
    /**
     * Keyboard height in px currently subtracted from the WebView's height, or 0 when no keyboard
     * counts as shown; updateKeyboardPadding also uses it to skip unchanged updates.
     */
    protected var imeOffsetPx: Int = 0
    /**
     * Safe-area insets in dp, derived by updateSafeArea and pushed to the page as CSS variables by
     * injectSafeAreaCss.
     */
    protected var safeTopDp: Float = 0f
    protected var safeBottomDp: Float = 0f
    /**
     * Read through the bridge's onHeadersRequest each time the page asks, so an override can
     * return values that change over time.
     */
    protected open fun getExtraHeaders(): String = ""
    /**
     * Click time passed to startTheater; 0 turns off the first-screen timing log.
     */
    private var clickTimeMs: Long = 0L
    /**
     * startTheater does not reset this, so the first-screen time is logged at most once per
     * activity instance.
     */
    private var firstPageFinished: Boolean = false

    /**
     * Called from checkNewerScriptVersion with the server's info when its version differs from the
     * one passed in, just before the background download starts.
     */
    var onNewerScriptVersion: ((scriptId: String, info: PreloadScriptInfo) -> Unit)? = null

    /**
     * Completed by onPageFinished and awaited by schedulePreloadImages; startTheater replaces it
     * so each start waits for its own page.
     */
    internal var theaterJob: CompletableDeferred<Unit> = CompletableDeferred()
    /**
     * Main.immediate lets coroutine bodies touch views directly, and SupervisorJob keeps one
     * failing child from cancelling the others; onDestroy cancels the whole scope.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var preloadJob: Job? = null

    /**
     * Milliseconds startTheater waits before the background version check.
     */
    private val delayMs: Long = 2000

    /**
     * Kept so onDestroy can remove the same listener instance.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Reused by every layout pass instead of allocating a new Rect.
     */
    private val visibleFrame = Rect()

    // ─── 加载蒙层钩子 ───

    /**
     * 控制加载蒙层的显示/隐藏。
     * 子类覆写，将 visibility 应用到自身布局中的蒙层 View。
     */
    open fun setLoading(visible: Boolean) {}

    /**
     * 显示错误状态。默认不处理，子类覆写。
     */
    open fun showError(message: String) {}

    /**
     * WebView 配置完成后回调，子类可覆写以控制可见性。
     */
    open fun onWebViewReady(webView: WebView) {}

    /**
     * 支付回调 — 当剧本内 JS 触发支付时调用。
     * 子类实现拉起支付流程。
     *
     * @param chargeType 充值档位
     */
    protected open fun onPayRequest(chargeType: Int) {}

    /**
     * 强制登录回调 — 当剧本内 JS 需要未登录用户登录时调用。
     * 子类实现跳转登录页。
     */
    protected open fun onLoginRequired() {}

    /**
     * 剧本加载失败回调。默认 finish()，子类可覆写改为跳转其他页面。
     */
    protected open fun onLoadFailed(errorCode: Int, message: String) { finish() }

    // ─── 内部流程 ───

    fun setupWebView(context: Context, webView: WebView) {
        webView.setBackgroundColor(0xFF000000.toInt())
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.textZoom = 100
        settings.mediaPlaybackRequiresUserGesture = false
        // The bridge gets this.config, so config must be set before this call, as startTheater
        // does. Its callbacks forward to the overridable hooks of this class.
        TtBridge.attachBridge(webView, this, this.config).apply {
            onPayRequest = { chargeType -> this@BaseTheaterActivity.onPayRequest(chargeType) }
            onHeadersRequest = { getExtraHeaders() }
            onLoginRequiredRequest = { onLoginRequired() }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Injected both at start and at finish because the document may be replaced; the
                // script also waits for DOMContentLoaded when it runs too early.
                injectSafeAreaCss()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                injectSafeAreaCss()
                // Completes on any finished page, including about:blank, unlike the timing check
                // below.
                if (!theaterJob.isCompleted) {
                    theaterJob.complete(Unit)
                }
                // Example: clickTimeMs 1000 and the page finishes at 2500 gives a logged cost of
                // 1500ms.
                if (!firstPageFinished && clickTimeMs > 0 && url != null && !url.startsWith("about:blank")) {
                    firstPageFinished = true
                    val costMs = System.currentTimeMillis() - clickTimeMs
                    PerfLogger.forTag("TheaterPerf").info("点击→首屏页面完成(onPageFinished): ${costMs}ms")
                }
                // Adds a style that removes tap highlights and focus outlines on all elements;
                // every finished page appends another such style element.
                view?.evaluateJavascript("var s=document.createElement('style');s.textContent='*{-webkit-tap-highlight-color:transparent;outline:none;}';document.head.appendChild(s);", null)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Returning false for a request without a URL lets the WebView handle it normally.
                val uri = request.url ?: return false
                val url = uri.toString()
                // Only URLs under the local origin load in the WebView; any other navigation
                // returns true, so the WebView drops it and nothing here opens it elsewhere.
                return !url.startsWith(LocalWebLoader.getOrigin(this@BaseTheaterActivity))
            }

            // WebView calls this on a background thread, and the request waits until it returns.
            // Checks run in order: local package files, then images, then audio; returning null
            // lets the WebView fetch from the network.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                val uri = request.url ?: return null
                val url = uri.toString()
                if (url.startsWith(LocalWebLoader.getOrigin(this@BaseTheaterActivity)) && url.contains("/local/")) {
                    return LocalWebLoader.loadLocalResource(uri)
                }
                // H5 图片缓存拦截
                if (H5ImageCache.isImageRequest(request)) {
                    return H5ImageCache.interceptHttpImage(this@BaseTheaterActivity, url, coverImg)
                }
                // 音频文件拦截：命中本地缓存直接返回，未命中返回 null 走网络
                if (isAudioUrl(url)) {
                    // Only a returned file that exists on disk is served; otherwise the request
                    // falls through to the network.
                    val audioFile = TheaterPreloadManager.downloadMusicOrGet(this@BaseTheaterActivity, url)
                    if (audioFile != null && audioFile.exists()) {
                        val mimeType = getMimeType(url)
                        // Encoding is null because audio is binary; the WebView reads and owns the
                        // stream.
                        return WebResourceResponse(mimeType, null, FileInputStream(audioFile))
                    }
                }
                return null
            }

            private fun isAudioUrl(url: String): Boolean {
                // The query is stripped before taking the extension, so ".../a.MP3?x=1" gives
                // "mp3"; a path with no dot gives "" and is not treated as audio.
                val path = url.substringBefore('?')
                val ext = path.substringAfterLast('.', "").lowercase()
                return ext in listOf("mp3", "wav", "ogg", "oga", "m4a", "aac", "flac")
            }

            private fun getMimeType(url: String): String {
                val path = url.substringBefore('?')
                val ext = path.substringAfterLast('.', "").lowercase()
                // Maps each extension accepted by isAudioUrl to a fixed MIME type; MimeTypeMap and
                // octet-stream only cover anything outside that list.
                return when (ext) {
                    "mp3" -> "audio/mpeg"
                    "wav" -> "audio/wav"
                    "ogg", "oga" -> "audio/ogg"
                    "m4a", "aac" -> "audio/mp4"
                    "flac" -> "audio/flac"
                    else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
                }
            }
        }
        // Called after the client and bridge are in place and before any URL is loaded.
        onWebViewReady(webView)
    }

    /**
     * Reads the insets at call time, so safeTopDp 24.0 becomes '--safe-top' set to '24.0px'. The
     * script is posted to the WebView so it runs on its thread, and nothing happens once webView
     * is null.
     */
    private fun injectSafeAreaCss() {
        val top = safeTopDp
        val bottom = safeBottomDp
        val js = """(function(){var t='${top}px',b='${bottom}px';function a(){var d=document.documentElement;if(!d)return;d.style.setProperty('--safe-top',t);d.style.setProperty('--safe-bottom',b);}a();if(document.readyState==='loading')document.addEventListener('DOMContentLoaded',a);})();"""
        this@BaseTheaterActivity.webView?.post {
            this@BaseTheaterActivity.webView?.evaluateJavascript(js, null)
        }
    }

    /**
     * Measures keyboard height from two sources: IME insets on API 30 and above, and the
     * visible-frame overlap on all versions. Each lambda writes one single-element array, and
     * updateKeyboardPadding applies the larger value.
     */
    private fun setupKeyboardListener() {
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        // 140dp threshold; at density 3.0 that is 420px, so smaller overlaps such as a navigation
        // bar count as no keyboard.
        val minKeyboardPx = (140 * density).toInt()
        val decorView = window.decorView
        val imeInset = intArrayOf(0)
        val windowInset = intArrayOf(0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With decor fitting off, content draws under the system bars and their sizes arrive
            // only through this listener.
            window.setDecorFitsSystemWindows(false)
            decorView.setOnApplyWindowInsetsListener { _, insets ->
                val ime = insets.getInsets(WindowInsets.Type.ime())
                imeInset[0] = ime.bottom
                updateKeyboardPadding(imeInset, windowInset, minKeyboardPx, decorView)
                val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
                updateSafeArea(systemBars.top, systemBars.bottom)
                // Insets are returned unconsumed so child views still receive them.
                insets
            }
        } else {
            // Below API 30 only the top inset is tracked; the bottom safe area stays 0 and
            // keyboard height comes only from the layout listener.
            decorView.setOnApplyWindowInsetsListener { _, insets ->
                @Suppress("DEPRECATION")
                val statusBarH = insets.systemWindowInsetTop
                updateSafeArea(statusBarH, 0)
                insets
            }
        }

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            decorView.getWindowVisibleDisplayFrame(visibleFrame)
            // Example: decor height 2400 and visible bottom 1500 give an overlap of 900px.
            val overlap = decorView.height - visibleFrame.bottom
            windowInset[0] = if (overlap > 0) overlap else 0
            updateKeyboardPadding(imeInset, windowInset, minKeyboardPx, decorView)
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener!!)
    }

    /**
     * Shrinks the WebView's height instead of padding it: root 2400px with offset 900px gives
     * height 1500px; offset 0 restores MATCH_PARENT.
     */
    private fun updateKeyboardPadding(imeInset: IntArray, windowInset: IntArray, minKeyboardPx: Int, rootView: View) {
        val newOffset = maxOf(imeInset[0], windowInset[0])
        val finalOffset = if (newOffset > minKeyboardPx) newOffset else 0
        // Returning early when the offset is unchanged keeps repeated layout passes from
        // re-requesting layout. The offset is stored before the webView null check.
        if (finalOffset == imeOffsetPx) return
        imeOffsetPx = finalOffset

        val totalHeight = rootView.height
        val layoutParams = webView?.layoutParams ?: return
        if (finalOffset > 0 && totalHeight > 0) {
            layoutParams.height = totalHeight - finalOffset
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Reassigning the params makes the new height take effect.
        webView?.layoutParams = layoutParams
    }

    /**
     * Path taken when no usable preloaded info was passed. With no API base it goes straight to
     * the fallback zip, with no hash, no version and no forced update.
     */
    private fun fetchScriptThenLoad(context: Context, fallbackZipUrl: String) {
        val cfg = config ?: run { finish(); return }
        setLoading(true)

        if (cfg.apiBase.isEmpty()) {
            if (fallbackZipUrl.isEmpty()) {
                showError("未配置 API 地址且无兜底包地址")
                setLoading(false)
            } else {
                startDownloadAndLoad(context, "", fallbackZipUrl, null, null, false)
            }
            return
        }

        TtHttpUtil.getScript(cfg.apiBase, scriptId, object : TtHttpUtil.ScriptCallback {
            override fun onSuccess(response: String) {
                // runOnUiThread moves the handling to the UI thread, and the finishing check drops
                // results that arrive after the activity is closing.
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    handleScriptResponse(context, response, fallbackZipUrl)
                }
            }

            override fun onError(code: Int, message: String) {
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    showError("获取剧本信息失败(code=$code): $message")
                    setLoading(false)
                }
            }
        })
    }

    /**
     * "data" is read with optString and then parsed again, so it may hold an encoded JSON string
     * or an object. A missing field yields "", which fails to parse and lands in the catch block.
     */
    private fun handleScriptResponse(context: Context, response: String, fallbackZipUrl: String) {
        try {
            val root = JSONObject(response)
            val dataStr = root.optString("data")
            val data = JSONObject(dataStr)

            val h5Version = data.optString("h5_version")
            val h5PackageHash = data.optString("h5_package_hash")
            val h5PackageUrlList1 = data.optString("h5_package_url_list_1")
            val h5PackageUrlList2 = data.optString("h5_package_url_list_2")
            val h5TemplateId = data.optString("h5_template_id")

            if (h5Version.isNotEmpty() && h5PackageUrlList1.isNotEmpty()) {
                val downloadManager = TtDownloadManager
                val cachedVersion = downloadManager.readCachedVersion(this@BaseTheaterActivity, h5TemplateId)
                // Forces a fresh download when nothing is cached or the versions differ, e.g.
                // cached "1.2" and server "1.3" gives true.
                val shouldForceUpdate = cachedVersion == null || cachedVersion != h5Version
                startDownloadAndLoad(context, h5TemplateId, h5PackageUrlList1, h5PackageHash, h5Version, shouldForceUpdate, h5PackageUrlList2)
            } else if (fallbackZipUrl.isNotEmpty()) {
                // The fallback zip is loaded under the server's template id, which may be empty.
                startDownloadAndLoad(context, h5TemplateId, fallbackZipUrl, null, null, false)
            } else {
                showError("剧本信息不完整且无兜底包地址")
                setLoading(false)
            }
        } catch (e: Exception) {
            showError("剧本信息解析异常: ${e.message}")
            setLoading(false)
        }
    }

    /**
     * 公开入口：启动剧本加载流程。
     * @param context 上下文
     * @param webView 用于显示剧本的 WebView
     * @param mScriptId 剧本 ID
     * @param fallbackZipUrl 兜底包地址（剧本信息不可用时使用）
     * @param coverImg 封面图 URL
     * @param preloadImages 需要预加载的图片列表
     * @param preloadScriptInfo 预加载阶段从剧本列表获取到的版本信息，
     *   非空且有效时直接使用，并延迟在后台调用 getScript 校验版本。
     */
    fun startTheater(
        context: Context,
        webView: WebView,
        mScriptId: String = "",
        fallbackZipUrl: String = "",
        coverImg: String = "",
        preloadImages: List<String> = emptyList(),
        clickTimeMs: Long = 0L,
        preloadScriptInfo: PreloadScriptInfo? = null
    ) {
        // webView and config must be set before setupWebView reads them, and theaterJob must be
        // replaced before any page can finish.
        this.webView = webView
        // Config comes from the global Theater config first, then the intent extra, then a default
        // build, so it is never null after this line.
        this.config = Theater.theaterConfig ?: readConfigFromIntent(intent) ?: TheaterConfig.builder().build()
        this.scriptId = mScriptId
        this.coverImg = coverImg
        this.preloadImages = preloadImages
        this.clickTimeMs = clickTimeMs
        this.theaterJob = CompletableDeferred()

        setupWebView(context, webView)
        setupKeyboardListener()

        // Missing or invalid preload info falls back to fetching the script info first.
        if (preloadScriptInfo != null && preloadScriptInfo.isValid) {
            PerfLogger.forTag("TheaterPerf").info(
                "getScript穿透: 使用列表版本直接加载 version=${preloadScriptInfo.h5Version} template=${preloadScriptInfo.h5TemplateId}"
            )
            loadPreloadedScript(context, preloadScriptInfo)
            // Runs in scope, so onDestroy cancels it; after delayMs it only checks for a newer
            // version and never reloads the page.
            scope.launch {
                delay(delayMs)
                if (!isFinishing && !isDestroyed) {
                    checkNewerScriptVersion(context, preloadScriptInfo)
                }
            }
        } else {
            fetchScriptThenLoad(context, fallbackZipUrl)
        }
    }

    /**
     * Converts px to dp, e.g. 72px at density 3.0 gives 24.0dp. CSS is injected only when a value
     * changes.
     */
    protected fun updateSafeArea(topPx: Int, bottomPx: Int) {
        val density = resources.displayMetrics.density
        val newTopDp = topPx / density
        val newBottomDp = bottomPx / density
        if (newTopDp != safeTopDp || newBottomDp != safeBottomDp) {
            safeTopDp = newTopDp
            safeBottomDp = newBottomDp
            injectSafeAreaCss()
        }
    }

    /**
     * 用预加载阶段拿到的版本信息直接加载本地 H5 包（跳过 getScript）。
     * 本地缓存版本与列表版本不一致时强制重新下载。
     */
    private fun loadPreloadedScript(context: Context, info: PreloadScriptInfo) {
        // Applies the same force-update rule as handleScriptResponse, but takes version info from
        // the caller instead of the API.
        config ?: run { finish(); return }
        val downloadManager = TtDownloadManager
        val cachedVersion = downloadManager.readCachedVersion(this@BaseTheaterActivity, info.h5TemplateId)
        val shouldForceUpdate = cachedVersion == null || cachedVersion != info.h5Version
        startDownloadAndLoad(context, info.h5TemplateId, info.h5PackageUrlList1, info.h5PackageHash, info.h5Version, shouldForceUpdate, info.h5PackageUrlList2)
    }

    /**
     * Background check only: without an API base it returns silently, and any error is just
     * logged.
     */
    private fun checkNewerScriptVersion(context: Context, info: PreloadScriptInfo) {
        val cfg = config ?: return
        if (cfg.apiBase.isEmpty()) return

        TtHttpUtil.getScript(cfg.apiBase, scriptId, object : TtHttpUtil.ScriptCallback {
            override fun onSuccess(response: String) {
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    try {
                        val root = JSONObject(response)
                        val dataStr = root.optString("data")
                        val dataObj = JSONObject(dataStr)
                        val h5Version = dataObj.optString("h5_version")
                        val h5PackageHash = dataObj.optString("h5_package_hash")
                        val h5PackageUrlList1 = dataObj.optString("h5_package_url_list_1")
                        val h5PackageUrlList2 = dataObj.optString("h5_package_url_list_2")
                        val h5TemplateId = dataObj.optString("h5_template_id")
                        val serverInfo = PreloadScriptInfo(h5TemplateId, h5Version, h5PackageHash, h5PackageUrlList1, h5PackageUrlList2)

                        // Only a non-empty server version that differs from the loaded one counts
                        // as newer.
                        if (h5Version.isNotEmpty() && h5Version != info.h5Version) {
                            PerfLogger.forTag("TheaterPerf").info(
                                "getScript版本不同: 列表=${info.h5Version} 最新=$h5Version → 后台下载最新包(不重载当前页)"
                            )
                            onNewerScriptVersion?.invoke(scriptId, serverInfo)
                            // Downloads with force set to true; the current page keeps showing the
                            // version already loaded.
                            downloadPreloadScript(context, serverInfo)
                        } else {
                            PerfLogger.forTag("TheaterPerf").info("getScript校验一致: version=${info.h5Version}")
                        }
                    } catch (e: Exception) {
                        PerfLogger.forTag("TheaterPerf").warn(e, "getScript后台校验解析异常")
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                // Not moved to the UI thread because it only logs.
                PerfLogger.forTag("TheaterPerf").info("getScript后台校验失败(code=$code): $message → 不重初始化")
            }
        })
    }

    /** 后台下载最新包，不阻塞不刷新当前页面。 */
    private fun downloadPreloadScript(context: Context, info: PreloadScriptInfo) {
        // The callback only logs, so a failed background download is not retried here.
        config ?: return
        TtDownloadManager.downloadAndUnzip(
            this@BaseTheaterActivity,
            info.h5PackageUrlList1,
            info.h5TemplateId,
            info.h5PackageHash,
            info.h5Version,
            true,
            info.h5PackageUrlList2,
            object : TtDownloadManager.DownloadCallback {
                override fun onProgress(percent: Int, downloaded: Long, total: Long) {}
                override fun onInstalled(h5RootDir: File, indexFile: File) {
                    PerfLogger.forTag("TheaterPerf").info("getScript后台下载完成 → 下次进入自动使用最新包")
                }
                override fun onError(errorCode: Int, message: String) {
                    PerfLogger.forTag("TheaterPerf").info("getScript后台下载失败: $message")
                }
            }
        )
    }

    /**
     * Shared final step of every load path. It returns silently if config or webView is null and
     * shows the loading mask before the download starts.
     */
    fun startDownloadAndLoad(
        context: Context,
        templateId: String,
        packageUrl: String,
        expectedHash: String?,
        expectedVersion: String?,
        forceUpdate: Boolean,
        fallbackZipUrl: String = ""
    ) {
        val cfg = config ?: return
        val activity = this
        val webViewRef = webView ?: return

        setLoading(true)

        TtDownloadManager.downloadAndUnzip(
            activity,
            packageUrl,
            templateId,
            expectedHash,
            expectedVersion,
            forceUpdate,
            fallbackZipUrl,
            object : TtDownloadManager.DownloadCallback {
                override fun onProgress(percent: Int, downloaded: Long, total: Long) {}

                override fun onInstalled(h5RootDir: File, indexFile: File) {
                    runOnUiThread {
                        if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                        val loader = LocalWebLoader
                        // Sets shared state on LocalWebLoader before the index URL is requested,
                        // so local-origin requests are served from this package.
                        loader.rootDir = h5RootDir
                        // Passes the API base, script id and CDN root to the loader as one JSON
                        // string.
                        val configJson = JSONObject()
                            .put("apiBase", cfg.apiBase)
                            .put("scriptId", activity.scriptId)
                            .put("cdnRootBase", cfg.cdnRootBase)
                        loader.configJson = configJson.toString()
                        val indexUrl = loader.getLocalIndexUrl(context)
                        setLoading(false)
                        webViewRef.loadUrl(indexUrl)
                        // Image preloading is scheduled here but waits for theaterJob, so it
                        // starts only after a page has finished.
                        schedulePreloadImages()
                    }
                }

                override fun onError(errorCode: Int, message: String) {
                    runOnUiThread {
                        if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                        PerfLogger.forTag("TheaterPerf").info(
                            "剧本下载失败: code=$errorCode tempId=$templateId force=$forceUpdate url=$packageUrl msg=$message"
                        )
                        showError("剧本下载失败")
                        setLoading(false)
                        // Called after the error is shown; the default implementation finishes the
                        // activity.
                        onLoadFailed(errorCode, message)
                    }
                }
            }
        )
    }

    /**
     * Skipped when there is nothing to preload or the companion flag is off. Any earlier pending
     * job is cancelled, so at most one waits at a time.
     */
    private fun schedulePreloadImages() {
        if (preloadImages.isEmpty() || !preloadEnabled) return
        preloadJob?.cancel()
        preloadJob = scope.launch {
            // 等待页面加载完成信号，超时15秒
            try {
                // If no page finishes within 15 seconds, the preload is skipped entirely.
                withTimeout(15000) {
                    theaterJob.join()
                }
            } catch (e: TimeoutCancellationException) {
                return@launch
            }
            if (isFinishing || isDestroyed) return@launch
            H5ImageCache.preloadUrls(this@BaseTheaterActivity, preloadImages, Priority.NORMAL)
            // URLs are recorded only after preloading has been requested.
            PreloadRecordStore.addImages(this@BaseTheaterActivity, preloadImages)
        }
    }

    // ─── 全屏 ───

    private fun setupFullscreenWindow() {
        val decorView: View = window.decorView
        var flags = decorView.systemUiVisibility
        // Lays content out behind the status bar, and clearing the light-status-bar flag gives the
        // status bar light icons.
        flags = flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = flags
        // 0 makes the status bar fully transparent.
        window.statusBarColor = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // Lets content extend into display cutout areas on the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullscreenWindow()
    }

    /**
     * Coroutines are cancelled first so nothing touches the WebView mid-teardown; then the layout
     * listener is removed, the pay callback is unbound and the WebView destroyed, all before
     * super.onDestroy.
     */
    override fun onDestroy() {
        preloadJob?.cancel()
        scope.cancel()
        layoutListener?.let {
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        Theater.unbindPayCallback()
        destroyWebView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * destroy() sits in finally so it runs even if an earlier teardown step throws; failures are
     * only logged.
     */
    private fun destroyWebView() {
        webView?.let {
            try {
                it.stopLoading()
                it.loadUrl("about:blank")
                it.clearHistory()
                (it.parent as? ViewGroup)?.removeView(it)
                // A plain client replaces the custom one so this activity's callbacks stop firing
                // during teardown.
                it.setWebViewClient(WebViewClient())
                it.setWebChromeClient(null)
                it.onPause()
            } catch (e: Exception) {
                PerfLogger.error(e, "destroyTheaterWebView 异常")
            } finally {
                try {
                    it.destroy()
                } catch (e: Exception) {
                    PerfLogger.error(e, "theaterWebView.destroy 异常")
                }
            }
        }
        webView = null
    }

    /**
     * preloadEnabled is a global switch read by schedulePreloadImages in every instance.
     */
    companion object {
        // 页面加载完成后是否预加载图片
        @JvmField
        var preloadEnabled: Boolean = true

        /**
         * Returns null when there is no intent, no extra, or an extra of another type.
         */
        fun readConfigFromIntent(intent: Intent?): TheaterConfig? {
            if (intent == null) return null
            val serializable = intent.getSerializableExtra("extra_theater_config")
            return if (serializable is TheaterConfig) serializable else null
        }
    }
}

/*
 * Hosts a WebView that loads the URL from the launch bundle. It also shows a title bar and a load
 * progress bar, and supports image upload and saving the page to the album. setupWebView attaches
 * the settings, the JavaScript interface and both clients, and initData then reads "web_url" and
 * "title" and starts loading. ownPage is recomputed from the URL before that load and again on
 * every onPageStarted. An upload request parks the WebView's callback in fileChooserCallback until
 * onActivityResult or cancelFileChooser answers it and clears it. Saving hides ivSave, captures
 * the WebView asynchronously, and SaveResultCallback shows ivSave again.
 */
package com.melnobex.qifo.view.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import logging.AppLogger
import app.device.AppSettings
import ext.clickDebounce as setDebouncedClickListener
import permission.PermissionHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseViewModel
import com.blankj.utilcode.util.UriUtils
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityWebViewBinding
import com.melnobex.qifo.utils.WebViewCapture

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/WebViewActivity")
class WebViewActivity :
    BaseAppBVMActivity<ActivityWebViewBinding, BaseViewModel>(ViewBindingInflater) {

    // 统计页面总加载耗时
    private var pageLoadStartTime: Long = 0
    /**
     * Set from the bundle's "web_url"; onReceivedTitle checks it to decide whether page titles
     * replace the title bar text.
     */
    private var webUrl = ""
    /**
     * When non-empty, every finished page load calls the page's lookVideo JavaScript function with
     * this value.
     */
    private var videoUrl = ""
    /**
     * Pending upload callback from onShowFileChooser; it is held until a picker result or
     * cancelFileChooser answers it and clears it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    // 当前页面是否在应用自身域名下：只有这样的页面，JS 桥才交出 token 与请求头
    @Volatile var ownPage = false
    /**
     * Request code that ties onActivityResult back to the picker started in selectImage.
     */
    private val imageRequestCode: Int = 27

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    /**
     * Only WebView setup happens here; loading the URL is left to initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupWebView()
    }

    override fun setupListeners() {
        // WebView 自身在 setupWebView 中已通过 setWebViewClient / setWebChromeClient 绑定
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // 开启 WebView 调试
        if (AppSettings.isDebug()) {
            // Lets desktop dev tools inspect page contents; the switch is process-wide for all
            // WebViews and is only turned on in debug builds.
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding.webView?.apply {
            // 使用统一配置
            WebViewPreloadManager.configureSettings(this)
            
            settings.apply {
                // Puts the device brand and model in front of the existing user agent string,
                // separated by spaces.
                setUserAgentString("${Build.BRAND} ${Build.MODEL} ${userAgentString}")
                javaScriptEnabled = true
                setDomStorageEnabled(true)
                allowFileAccess = true
                // Compatibility mode lets an HTTPS page load some HTTP subresources, such as
                // images.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Page scripts see this as window.AndroidWebView; it is given this activity so it can
            // read state such as ownPage.
            addJavascriptInterface(JsInterface(this@WebViewActivity), "AndroidWebView")
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Recomputed on each page start, so the flag follows the page now loading
                    // rather than the first URL.
                    ownPage = isOwnPage(url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    AppLogger.d("tag----链接地址：$url")
                    
                    // Only the first finished load after initData sets the start time is logged;
                    // resetting to 0 skips later pages.
                    if (pageLoadStartTime > 0) {
                        val totalLoadTime = System.currentTimeMillis() - pageLoadStartTime
                        AppLogger.d(
                            "WebViewActivity: 页面加载完成 -> $url, " +
                            "耗时=${totalLoadTime}ms (若明显小于预热后网络耗时说明命中缓存)"
                        )
                        // 重置计时器，避免重复打印
                        pageLoadStartTime = 0L
                    }
                    
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // Calls lookVideo through a javascript: URL, with videoUrl placed inside
                        // single quotes.
                        binding.webView?.loadUrl("javascript:lookVideo('${videoUrl}')")
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    // Any certificate error cancels the load, and the user gets no prompt to
                    // continue.
                    handler?.cancel()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Returning false lets the WebView load the URL itself.
                    if (url == null) return false
                    // http and https stay inside the WebView; other schemes, e.g. "tel:123" or
                    // "mailto:a@b", are handed to an ACTION_VIEW intent for another app.
                    return if (url.startsWith("http:") || url.startsWith("https:")) {
                        false
                    } else {
                        try {
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                            true
                        } catch (e: Exception) {
                            // startActivity throws when no app handles the scheme; true is still
                            // returned, so the WebView never tries to load that URL.
                            e.printStackTrace()
                            true
                        }
                    }
                }
            }

            webChromeClient = object : WebChromeClient() {

                // Hides the bar at 100 and nothing here shows it again, so later navigations load
                // without a visible bar.
                private fun updateProgress(activity: WebViewActivity, progress: Int) {
                    activity.binding.progressBar?.progress = progress
                    if (progress == 100) {
                        activity.binding.progressBar?.visibility = View.GONE
                    }
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Posts to the UI thread before touching the progress bar view.
                    runOnUiThread { updateProgress(this@WebViewActivity, newProgress) }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Agreement URLs keep their bar text; for other URLs, e.g. ".../page/home",
                    // the document title replaces it, including a title set from the bundle.
                    if (!webUrl.contains("/page/agreement")) binding.titleBar.setTitle(title)
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?,
                ): Boolean {
                    // Any earlier pending callback is answered with null first, so no request is
                    // left unanswered when a new one arrives.
                    cancelFileChooser()
                    fileChooserCallback = filePathCallback
                    selectImage()
                    // true tells the WebView the app owns the chooser and will answer
                    // filePathCallback later.
                    return true
                }
            }
        }
    }

    override fun initData() {
        // Without "web_url", nothing loads and the timing fields stay untouched.
        bundle?.getString("web_url")?.let {
            AppLogger.i("tag---------$it")
            webUrl = it
            // 记录页面加载开始时间，以便 onPageFinished 统计总耗时
            pageLoadStartTime = System.currentTimeMillis()
            
            // 测试类统计日志：计算从“点击入口”到“正式打开 WebView”的耗时
            val sOpenStartTimestamp = PageNavigator.sOpenStartTimestamp
            if (sOpenStartTimestamp > 0L) {
                // e.g. a stamp of 1000 and a start of 1350 log 350 ms; clearing the stamp keeps a
                // later open from reusing it.
                val diff = pageLoadStartTime - sOpenStartTimestamp
                AppLogger.d("WebViewActivity: [TEST_WEB_URL] 点击到正式打开耗时=${diff}ms, url=$webUrl")
                PageNavigator.sOpenStartTimestamp = 0L
            }
            
            AppLogger.d("WebViewActivity: 开始打开页面 -> $webUrl")
            // Set before loadUrl, so the flag is already right before the first onPageStarted.
            ownPage = isOwnPage(webUrl)
            binding.webView.loadUrl(webUrl)
        }
        bundle?.getString("title")?.let {
            binding.titleBar.setTitle(it)
            // The title bar is made visible only when a "title" extra exists.
            binding.titleBar.visibility = View.VISIBLE
        }
        binding.ivSave.setDebouncedClickListener {
            // Below API 29, the save goes through the permission-annotated savePicPermissions; API
            // 29 and up call savePicToAlbum directly.
            if (Build.VERSION.SDK_INT < 29) {
                savePicPermissions()
            } else {
                savePicToAlbum()
            }
        }
    }

    /**
     * Stops and empties the WebView, detaches it from its parent, and swaps in blank clients so
     * callbacks no longer reach this activity; any exception is swallowed during teardown.
     */
    fun releaseWebView() {
        binding.webView?.run {
            try {
                stopLoading()
                loadUrl("about:blank")
                clearHistory()
                clearCache(true)
                clearFormData()
                clearMatches()
                clearSslPreferences()
                (parent as? ViewGroup)?.removeView(this)
                webViewClient = WebViewClient()
                webChromeClient = null
                onPause()
            } catch (_: Exception) {
            }
        }
    }

    fun cancelFileChooser() {
        // null tells the page the selection was cancelled; clearing the field stops the callback
        // being answered twice.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
    }

    @Permissions(
        titleName = "获取本机图片或视频",
        value = [
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ],
    )
    /**
     * The body is empty; selectImage has already cancelled the pending upload, so after
     * permissions change the page must ask again.
     */
    private fun requestStoragePermission() {
    }

    @Permissions(
        titleName = "保存图片到本地",
        titleAfterName = "，请选择 “全部照片和视频”",
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE],
    )
    /**
     * Carries the write-storage permission annotation and otherwise just calls savePicToAlbum.
     */
    fun savePicPermissions() {
        savePicToAlbum()
    }

    /**
     * 保存图片到相册
     */
    fun savePicToAlbum() {
        // INVISIBLE keeps the layout unchanged so the button does not appear in the capture;
        // SaveResultCallback makes it visible again.
        binding.ivSave.visibility = View.INVISIBLE
        lifecycleScope.launch {
            //延迟10毫秒，让保存按钮先隐藏
            delay(10L)
            WebViewCapture.captureWebViewAsync(this@WebViewActivity, binding.webView, SaveResultCallback(this@WebViewActivity))
        }
    }

    /**
     * 打开照片选择界面
     */
    fun selectImage() {
        // All three permissions are required; if any is missing, the pending upload is cancelled
        // instead of leaving the page waiting.
        if (!PermissionHelper.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            cancelFileChooser()
            requestStoragePermission()
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // The picked result returns to onActivityResult under imageRequestCode.
            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), imageRequestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (imageRequestCode == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Nothing happens if the callback was already answered, e.g. by a newer chooser
                // request.
                fileChooserCallback?.let {
                    val result: Uri? = data?.data
                    try {
                        // Converts the picked content URI to a File and back to a URI; if that
                        // throws, including when no data came back, the page receives null.
                        fileChooserCallback?.onReceiveValue(arrayOf(UriUtils.file2Uri(UriUtils.uri2File(result))))
                    } catch (e: Exception) {
                        fileChooserCallback?.onReceiveValue(null)
                    }
                    // Cleared so a later cancelFileChooser does not answer again.
                    fileChooserCallback = null
                }
            } else {
                // Cancelled or failed picks answer the page with null.
                cancelFileChooser()
            }
        }
    }

    override fun onDestroy() {
        // The WebView is released before the base class runs its own teardown.
        releaseWebView()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back walks the WebView history first; only when no history remains does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the WebView's pause and resume in step with the activity.
        binding.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView?.onResume()
    }
}

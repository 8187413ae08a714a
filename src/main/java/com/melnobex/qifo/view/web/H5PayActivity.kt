/*
 * Hosts a payment page in a WebView. initData reads the URL, title and WeChat flag from the launch
 * bundle and loads the page. configureWebView, run from setupWebView, adds the settings, the
 * "AndroidWebView" JS bridge and clients that keep ownPage current, refuse SSL errors, send
 * non-http links to other apps and update progress and title. The save button captures the WebView
 * into the gallery: below Android Q it goes through the permission-checked savePicPermissions join
 * point, otherwise straight to savePic. A pay_destroy event tears the WebView down through
 * onAutoDestroy, and Back walks the page history before leaving.
 */
package com.melnobex.qifo.view.web

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint as MethodInvoker
import ext.clickDebounce as clickNoRepeat
import eventbus.EventBusHolder
import app.device.UiHelper
import app.device.AppSettings
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseViewModel
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityWebViewBinding
import com.melnobex.qifo.utils.WebViewCapture
import events.EventKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered under the path that PageNavigator.openH5Pay builds, which supplies the web_url and
 * web_wechat_pay extras read in initData.
 */
@Route(path = "/app/H5PayActivity")
class H5PayActivity : AutoDestroyActivity<ActivityWebViewBinding, BaseViewModel>(
    ActivityWebViewBinding::inflate
) {

    /**
     * Set from the web_wechat_pay extra. Only when it is true is the save button visible;
     * otherwise the button is INVISIBLE and still keeps its layout space.
     */
    private var isWechatPay = false
    /**
     * Created lazily, once, under a lock in savePicPermissions; volatile so the unlocked null
     * check sees a handle published by another thread.
     */
    @Volatile
    private var savePicPermissionsHandle: MethodInvoker? = null
    /**
     * Initial URL from the launch bundle, left empty when the extra is missing; later navigations
     * never change it, so onReceivedTitle tests the first URL, not the current one.
     */
    private var webUrl: String = ""
    // 当前页面是否在应用自身域名下：只有这样的页面，JS 桥才交出 token 与请求头
    @Volatile
    var ownPage = false

    override fun initData() {
        bundle?.getString("web_url")?.let {
            webUrl = it
            // Computed before loadUrl so it already holds for the first page; onPageStarted
            // recomputes it for every later navigation.
            ownPage = isOwnPage(webUrl)
            binding.webView.loadUrl(webUrl)
        }
        bundle?.getString("title")?.let {
            binding.titleBar.setTitle(it)
            binding.titleBar.visibility = View.VISIBLE
        }
        // getBoolean yields false when the key is absent, so a missing flag means a non-WeChat
        // payment.
        bundle?.getBoolean("web_wechat_pay")?.let {
            isWechatPay = it
        }
        if (isWechatPay) binding.ivSave.visibility = View.VISIBLE else binding.ivSave.visibility = View.INVISIBLE
        binding.ivSave.clickNoRepeat {
            // 保存图片到相册
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                this.savePicPermissions()
            } else {
                savePic()
            }
        }
    }

    override fun registerPayDestroyObserver() {
        // Each pay_destroy event tears down the WebView and then finishes the activity.
        EventBusHolder.get(EventKeys.pay_destroy)
            .observe(this) {
                onAutoDestroy()
                finish()
            }
    }

    override fun setupWebView(savedInstanceState: Bundle?) {
        configureWebView()
    }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun onAutoDestroy() {
        binding.webView?.let { web ->
            try {
                web.stopLoading()
                web.webViewClient = WebViewClient()
                web.webChromeClient = null
                web.removeJavascriptInterface("AndroidWebView")
                web.loadUrl("about:blank")
                web.clearHistory()
                web.clearCache(true)
                web.clearFormData()
                web.clearMatches()
                web.clearSslPreferences()
                web.onPause()
                val parent = web.parent
                if (parent is ViewGroup) {
                    parent.removeView(web)
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onLeave() {
        binding.webView.onPause()
    }

    override fun onReturn() {
        binding.webView.onResume()
    }

    private fun configureWebView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setDataDirectorySuffix throws once a WebView has already been created in this
                // process, for example by an earlier page, so that failure is ignored.
                WebView.setDataDirectorySuffix(Application.getProcessName())
            }
        } catch (_: Exception) {
        }

        if (AppSettings.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding.webView?.let { web ->
            web.settings.apply {
                // Prefixes brand and model to the default UA, e.g. "google Pixel 7 Mozilla/5.0
                // ...". Unlike WebViewPreloadManager.configureSettings, cacheMode is left at its
                // default here.
                userAgentString =
                    "${Build.BRAND} ${Build.MODEL} ${userAgentString}"
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Registered under the same name that onAutoDestroy removes; the bridge object is
            // given this activity.
            web.addJavascriptInterface(JsInterface2(this), "AndroidWebView")

            web.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Recomputed at every navigation start so ownPage follows the page now
                    // loading.
                    ownPage = isOwnPage(url)
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler?.cancel()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String?
                ): Boolean {
                    if (url == null) return false
                    // 处理非 http/https 协议
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            startActivity(intent)
                            if (url.contains("alipay")) {
                                destroyNow()
                            }
                        } catch (_: Exception) {
                            // If no app can take the intent, startActivity throws and only this
                            // message is shown. True is still returned, so the WebView never tries
                            // to load the unsupported scheme.
                            UiHelper.logMessage("未安装对应的支付应用")
                        }
                        return true
                    }
                    // http and https links keep loading inside this WebView.
                    return false
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String?
                ) {
                    super.onPageFinished(view, url)
                }
            }

            web.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView,
                    newProgress: Int
                ) {
                    // Progress is written on the UI thread, and at 100 the bar is set to GONE.
                    runOnUiThread {
                        binding.progressBar?.progress = newProgress
                        if (newProgress == 100) {
                            binding.progressBar?.visibility = android.view.View.GONE
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Pages whose initial URL contains /page/agreement keep the title from the
                    // bundle. Every other page replaces the bar title with the document title,
                    // which may be null.
                    if (webUrl.contains("/page/agreement")) {
                        // 用户协议页保留原标题
                    } else {
                        binding.titleBar.setTitle(title)
                    }
                }
            }
        }
    }

    /**
     * 保存图片到相册
     */
    fun savePic() {
        // The button is hidden before the capture and shown again in the callback, whether or not
        // the capture succeeded.
        binding.ivSave.visibility = View.INVISIBLE
        lifecycleScope.launch {
            delay(10)
            // 截取 WebView 内容并保存
            WebViewCapture.captureWebViewAsync(this@H5PayActivity, binding.webView) { success, uri ->
                binding.ivSave?.visibility = View.VISIBLE // 重新显示
                if (success) {
                    UiHelper.logMessage("已保存到相册")
                } else {
                    UiHelper.logMessage("当前系统版本较低，请使用系统截屏功能保存页面")
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            // Back first steps back through the WebView history; only when there is no history
            // does the activity handle the key.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                true
            } else super.onKeyDown(keyCode, event)
        }

        else -> super.onKeyDown(keyCode, event)
    }

    /**
     * Declares the permission and the dialog title strings that the Permissions aspect uses for
     * this method.
     */
    @Permissions(
        titleAfterName = "，请选择 “全部照片和视频”",
        titleName = "保存图片到本地",
        value = [
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ]
    )
    fun savePicPermissions() {
        // Double-checked locking builds the join point once. It names the $$AndroidAOP-suffixed
        // method as its target, with no argument types, no parameter names and a void return.
        if (savePicPermissionsHandle == null) {
            synchronized(this) {
                if (savePicPermissionsHandle == null) {
                    savePicPermissionsHandle = MethodInvoker(
                        "com_melnobex_qifo_view_web_H5PayActivity\$Invokeab47bea20bdb7367122e55a44739e70f",
                        H5PayActivity::class.java,
                        "savePicPermissions",
                        "savePicPermissions\$\$5d9400dbd1d41c476182c2634804f873\$\$AndroidAOP",
                        false, this
                    ).apply {
                        setCutMatchClassNames(arrayOf<String>())
                        setArgClasses(arrayOf<Class<*>>())
                        setParamNames(arrayOf<String>())
                        setReturnClass(Void.TYPE)
                        setInvokeMethod(H5SavePicInvoker(), false)
                    }
                }
            }
        }
        // Runs the join point with no arguments; the method it targets is the suffixed one below,
        // which calls savePic.
        savePicPermissionsHandle!!.joinPointExecute(null, null)
    }

    // 权限切面通过名称反射调用
    @Suppress("unused")
    fun `savePicPermissions$$5d9400dbd1d41c476182c2634804f873$$AndroidAOP`() {
        // This name must match the string passed to MethodInvoker in savePicPermissions; renaming
        // either one breaks the save path below Android Q.
        savePic()
    }
}

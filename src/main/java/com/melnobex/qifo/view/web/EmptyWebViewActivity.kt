/*
 * Shows a web page named by an intent extra in a WebView with a progress bar and a title bar.
 * onCreate inflates the layout and configures the WebView. It applies the shared preload settings,
 * then its own user agent, script, storage, file and mixed-content settings, and installs both
 * clients. It then loads the URL and optional title from the intent. Web links stay inside the
 * view; other schemes are handed to the system as browsable intents. Back walks the page history
 * before leaving, pause and resume are forwarded to the WebView, and onDestroy detaches and
 * destroys it.
 */
package com.melnobex.qifo.view.web

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.device.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.TitleBar
import com.melnobex.qifo.R

/**
 * 内部Web页面：加载 H5 页面。
 */
@Route(path = "/app/EmptyWebViewActivity")
class EmptyWebViewActivity : AppCompatActivity() {
    /**
     * Set from the "web_url" extra; it stays empty without one, so the agreement check in
     * onReceivedTitle never matches.
     */
    private var currentUrl = ""
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var titleBar: TitleBar
    private fun initWebView() {
        // Enables remote inspection of page content in debug builds only.
        if(AppSettings.debug){
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Applied before the assignments below, so those values win for any setting both touch.
        WebViewPreloadManager.configureSettings(webView)
        val mWebSettings = webView.getSettings()
        // Produces "<BRAND> <MODEL> <default agent>", letting pages see the device model.
        mWebSettings.userAgentString = Build.BRAND+" "+Build.MODEL+" "+mWebSettings.userAgentString
        mWebSettings.javaScriptEnabled = true
        mWebSettings.domStorageEnabled = true
        mWebSettings.allowFileAccess = true
        mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = object : WebViewClient() {
            // Null or empty URLs return false. A URL starting with "http" (including https) also
            // returns false, so the WebView loads it itself. Any other scheme, such as tel: or an
            // app link, goes to startActivity, and the call returns true even when no app handles
            // it and the exception is caught, so the WebView never tries to load it. Clearing the
            // component and selector leaves resolution to the URI and the browsable category.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                var isIntercepted = false
                if (url != null && url.isNotEmpty()) {
                    if (url.startsWith("http")) {
                        return false
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        this@EmptyWebViewActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    isIntercepted = true
                }
                return isIntercepted
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Declines the connection, so a page with a certificate error does not load.
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }
        }
        //Web视图
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Reshows the bar below 100, so each new navigation shows progress again.
                progressBar.progress = newProgress
                if (newProgress == 100) {
                    // 网页加载完毕关闭进度条
                    progressBar.visibility = View.GONE
                } else {
                    // 网页正在加载打开进度条
                    progressBar.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // On agreement pages, the title from the intent extra is kept instead of the
                // document title.
                if(currentUrl.contains("/page/agreement")) return
                titleBar.setTitle(title)
            }
        }
    }

    fun applyIntentExtras(){
        // Nothing is loaded when the extra is absent.
        var url = intent.getStringExtra("web_url")
        if (url != null) {
            currentUrl = url
            webView.loadUrl(currentUrl)
        }
        var title = intent.getStringExtra("title")
        // The bar becomes visible only when a title is passed; otherwise the layout's visibility
        // stands.
        if (title != null) {
            titleBar.setVisibility(View.VISIBLE)
            titleBar.setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.mProgressbar)
        titleBar = findViewById(R.id.title_bar)
        initWebView()
        applyIntentExtras()
    }

    /**
     * 页面销毁前停止加载，移除并销毁 WebView。
     */
    override fun onDestroy() {
        // Steps run in this order: stop loading, swap in inert clients so late callbacks do not
        // touch the progress bar or title bar, load a blank page, detach, then destroy. The catch
        // also covers a webView left unassigned by a failed onCreate, so super.onDestroy still
        // runs.
        try {
            webView.stopLoading()
            webView.webViewClient = WebViewClient()
            webView.webChromeClient = null
            webView.clearHistory()
            webView.loadUrl("about:blank")
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        super.onDestroy()
    }

    //  返回键拦截
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView history; with none left, the default handling closes the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack() //返回上个页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //  生命周期
    override fun onPause() {
        super.onPause()
        // Forwards the pause so the WebView pauses its own processing while hidden; onResume
        // reverses it.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}

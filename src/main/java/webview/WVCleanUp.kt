package webview

import android.view.ViewGroup
import android.webkit.WebView
import logging.AppLogger

/** Takes a WebView down when its page closes: stops it, detaches it from its parent and destroys it. */
object WVCleanUp {

    fun destroy(webView: WebView, tag: String) {
        AppLogger.tag("WVCleanUp").log("destroy $tag")
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}

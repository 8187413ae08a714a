/*
 * Bridges OkHttp's asynchronous Callback to the app's ApiCallback. Each failure or response is
 * passed to its own closure class, which runs as a coroutine in GlobalScope with the callback, the
 * error or response, and this manager.
 */
package com.melnobex.qifo.utils.manager

import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadManager {
    
    /**
     * An inner class, so each instance keeps a reference to its enclosing DownloadManager and
     * passes it on as this@DownloadManager.
     */
    inner class MyDownloadCallback(
        internal val messageText: String,
        internal val apiCallback: ApiCallback?
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            GlobalScope.launch(block = DownloadManagerMyDownloadCallbackOnFailureClosure(this, e, this@DownloadManager))
        }

        override fun onResponse(call: Call, response: Response) {
            GlobalScope.launch(block = DownloadManagerMyDownloadCallbackOnResponseClosure(response, this, this@DownloadManager))
        }
    }
}

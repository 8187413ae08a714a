/*
 * Download callback that counts down a shared latch once a download ends by error or install; only
 * an install marks the key done.
 */
package com.chat.theater.preload

import com.chat.theater.download.TtDownloadManager
import java.io.File
import java.util.concurrent.CountDownLatch

class LatchDownloadListener(
    private val key: String,
    private val latch: CountDownLatch
) : TtDownloadManager.DownloadCallback {
    override fun onError(code: Int, message: String) {
        latch.countDown()
    }

    override fun onProgress(code: Int, bytesDone: Long, bytesTotal: Long) {
    }

    override fun onInstalled(h5RootDir: File, indexFile: File) {
        // The key is added before countDown, so a thread released from the latch already sees it
        // in doneKeys.
        TheaterPreloadManager.doneKeys.add(key)
        latch.countDown()
    }
}

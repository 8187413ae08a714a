/*
 * Forwards each progress update unchanged to the download callback, so a DownloadCallback can
 * serve as a ProgressListener.
 */
package com.chat.theater.download

class ProgressDelegate(
    val callback: TtDownloadManager.DownloadCallback
) : TtDownloadManager.ProgressListener {
    override fun onProgress(progress: Int, downloaded: Long, size: Long) {
        callback.onProgress(progress, downloaded, size)
    }
}

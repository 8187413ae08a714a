package com.chat.theater.download

/**
 * Progress listener for resource downloads; it keeps no callback to report to.
 */
class ProgressStub(callback: TtDownloadManager.ResourceCallback?) : TtDownloadManager.ProgressListener {
    override fun onProgress(progress: Int, downloaded: Long, size: Long) {
        throw NullPointerException()
    }
}

package com.chat.theater.download

/**
 * Adapts an optional progress callback (may be null) to ProgressListener.
 */
class ProgressCallbackAdapter(
    val callback: Function3<Int, Long, Long, Unit>?
) : TtDownloadManager.ProgressListener {
    override fun onProgress(progress: Int, downloaded: Long, size: Long) {
        callback?.invoke(progress, downloaded, size)
    }
}

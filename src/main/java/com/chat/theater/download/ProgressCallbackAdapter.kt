package com.chat.theater.download

import I10I0iO0I1O.I00i1l0_2

/**
 * Adapts an optional progress callback (may be null) to ProgressListener.
 */
class ProgressCallbackAdapter(
    val callback: I00i1l0_2?
) : TtDownloadManager.ProgressListener {
    override fun onProgress(progress: Int, downloaded: Long, size: Long) {
        callback?.I000il0l1oOI(progress, downloaded, size)
    }
}

/*
 * Callable task that hands its context, PreloadRequest and key to TheaterPreloadManager.runZip
 * when invoked.
 */
package com.chat.theater.preload

import android.content.Context

class ZipPreloadTask(
    private val context: Context,
    private val request: TheaterPreloadManager.PreloadRequest,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        TheaterPreloadManager.runZip(context, request, key)
    }
}

/*
 * Callable task that calls TheaterPreloadManager.runImages on its list, adding the title read from
 * the stored PreloadRequest.
 */
package com.chat.theater.preload

import android.content.Context

class ImagesPreloadTask(
    private val context: Context,
    private val list: List<String>,
    private val request: TheaterPreloadManager.PreloadRequest
) : () -> Unit {
    override fun invoke() {
        TheaterPreloadManager.runImages(context, list, request.title)
    }
}

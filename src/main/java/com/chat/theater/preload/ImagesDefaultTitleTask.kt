/*
 * Callable task that passes its context and list to TheaterPreloadManager.runImages, without a
 * title.
 */
package com.chat.theater.preload

import android.content.Context

class ImagesDefaultTitleTask(
    private val context: Context,
    private val list: List<String>
) : () -> Unit {
    override fun invoke() {
        TheaterPreloadManager.runImages(context, list)
    }
}

/*
 * Callable task that forwards its context and URL list to TheaterPreloadManager.runMusic.
 */
package com.chat.theater.preload

import android.content.Context

class MusicPreloadTask(
    private val context: Context,
    private val list: List<String>
) : () -> Unit {
    override fun invoke() {
        TheaterPreloadManager.runMusic(context, list)
    }
}

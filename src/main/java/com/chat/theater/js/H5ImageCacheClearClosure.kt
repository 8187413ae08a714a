/*
 * Clears Glide's whole disk cache when invoked on a coroutine; the scope argument is unused and
 * failures are only logged.
 */
package com.chat.theater.js

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/** 在协程中清理 Glide 缓存，失败只记录日志。 */
internal class H5ImageCacheClearClosure(
    private val appCtx: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Glide requires clearDiskCache to run off the main thread.
            com.bumptech.glide.Glide.get(appCtx).clearDiskCache()
        } catch (e: Exception) {
            AppLogger.w(e, "H5★IMG clear fail")
        }
    }
}

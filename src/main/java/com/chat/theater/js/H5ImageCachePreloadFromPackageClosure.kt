/*
 * Scans a package directory through H5ImageCache.collectReferences and queues each referenced
 * image not yet recorded by PreloadRecordStore as a low-priority Glide download; the scope
 * argument is unused.
 */
package com.chat.theater.js

import android.content.Context
import com.bumptech.glide.Priority
import com.chat.theater.preload.PreloadRecordStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import net.dralafen.UrlCacheKey

/** 扫片包目录 + baseUrl，把里面引用的图片全部扔进 Glide 磁盘缓存。 */
internal class H5ImageCachePreloadFromPackageClosure(
    private val rootDir: File,
    private val baseUrl: String,
    private val appCtx: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Filtering uses the normalized host key, matching preloadUrls and interceptHttpImage.
            val urls = H5ImageCache.collectReferences(rootDir, baseUrl)
                .filterNot { PreloadRecordStore.isImagePreloaded(appCtx, net.dralafen.UrlUtils.normalizeImageHost(it)) }
            for (url in urls) {
                try {
                    // submit() does not wait, so the loop only enqueues; an error on one URL is
                    // logged and the rest continue.
                    com.bumptech.glide.Glide.with(appCtx)
                        .downloadOnly()
                        .load(UrlCacheKey(url))
                        .priority(Priority.LOW)
                        .submit()
                } catch (e: Exception) {
                    AppLogger.w(e, "H5★PRELOAD fail $url")
                }
            }
        } catch (e: Exception) {
            // A failed scan stops the whole preload with nothing queued.
            AppLogger.w(e, "H5★PRELOAD scan fail")
        }
    }
}

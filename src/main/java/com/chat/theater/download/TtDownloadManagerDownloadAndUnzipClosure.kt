package com.chat.theater.download

import android.content.Context
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for an install that is already running, then reports the installed
 * package or installs it again.
 */
internal class TtDownloadManagerDownloadAndUnzipClosure(
    private val context: Context,
    private val tempId: String,
    private val callback: TtDownloadManager.DownloadCallback,
    private val zipUrl: String,
    private val expectedHash: String?,
    private val expectedVersion: String?,
    private val forceDownload: Boolean,
    private val fallbackZipUrl: String?,
    private val existing: CompletableDeferred<Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failure of the running install is ignored
        runCatching { existing.await() }
        // Check if already installed right now
        val h5Dir = TtDownloadManager.getH5Dir(context, tempId)
        val indexFile = File(h5Dir, "index.html")
        if (indexFile.exists()) {
            callback.onInstalled(h5Dir, indexFile)
        } else {
            // Not installed, so install it here
            TtDownloadManager.installPackage(
                context, zipUrl, tempId, expectedHash, expectedVersion, forceDownload, fallbackZipUrl, callback
            )
        }
    }
}

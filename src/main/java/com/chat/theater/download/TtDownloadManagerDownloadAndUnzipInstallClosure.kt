/*
 * Coroutine body that calls TtDownloadManager.installPackage and passes its constructor values
 * through unchanged.
 */
package com.chat.theater.download

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Installs the package, then drops the pending entry and releases anyone waiting on it.
 */
internal class TtDownloadManagerDownloadAndUnzipInstallClosure(
    private val context: Context,
    private val zipUrl: String,
    private val tempId: String,
    private val expectedHash: String?,
    private val expectedVersion: String?,
    private val forceDownload: Boolean,
    private val fallbackZipUrl: String?,
    private val callback: TtDownloadManager.DownloadCallback,
    private val key: String,
    private val deferred: CompletableDeferred<Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            TtDownloadManager.installPackage(
                context, zipUrl, tempId, expectedHash, expectedVersion, forceDownload, fallbackZipUrl, callback
            )
        } finally {
            // The finally block runs even when installation throws or the coroutine is cancelled.
            // So the pendingDownloads entry for key is always removed and anyone awaiting deferred
            // is released; removal comes first, so a resumed waiter no longer finds the entry.
            TtDownloadManager.pendingDownloads.remove(key)
            deferred.complete(Unit)
        }
    }
}

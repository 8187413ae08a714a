package com.chat.theater.download

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads a single resource into [destFile]. No callback is kept, so every
 * outcome ends in a NullPointerException.
 */
internal class TtDownloadManagerDownloadResourceAsyncClosure(
    private val url: String,
    callback: TtDownloadManager.ResourceCallback?,
    private val destFile: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (url.isBlank()) {
            throw NullPointerException()
        }

        destFile.parentFile?.mkdirs()
        try {
            TtDownloadManager.downloadFile(url, destFile, ProgressStub(null))
            throw NullPointerException()
        } catch (e: Exception) {
            e.message
            throw NullPointerException()
        }
    }
}

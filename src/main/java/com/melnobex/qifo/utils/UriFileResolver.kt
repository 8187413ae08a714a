package com.melnobex.qifo.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies what a Uri holds to a file of the cache directory, for the uploads that read files. */
object UriFileResolver {

    fun createTempFileFromUri(context: Context, uri: Uri): File? {
        return try {
            val file = File.createTempFile("upload_", ".tmp", context.cacheDir)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file
        } catch (e: Exception) {
            null
        }
    }
}

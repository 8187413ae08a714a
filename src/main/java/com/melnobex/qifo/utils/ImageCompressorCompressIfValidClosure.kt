/*
 * Compresses the image at path and returns a file Uri for the output. It returns null when the
 * aspect ratio can't be read or is above 12, when compression throws or yields nothing, or when
 * the Uri can't be built.
 */
package com.melnobex.qifo.utils

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class ImageCompressorCompressIfValidClosure(
    private val path: String
) : suspend (CoroutineScope) -> Uri? {

    override suspend fun invoke(scope: CoroutineScope): Uri? {
        val ratio = try { ImageCompressor.getAspectRatio(path) } catch (e: Exception) { return null } ?: return null
        if (ratio > 12f) return null
        val out = try { ImageCompressor.compress(path) } catch (e: Exception) { return null } ?: return null
        return try { Uri.fromFile(File(out)) } catch (e: Exception) { null }
    }
}

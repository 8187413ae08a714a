/*
 * Shrinks an image from a content Uri or a file path into a file in the app cache directory, and
 * returns that file's absolute path, or null on failure. Both compress overloads run on the IO
 * dispatcher and pass the stream to compressStream. It reads everything into memory, checks the
 * bounds and rejects images taller than 12 times their width. Small images are copied unchanged;
 * larger ones are downsampled, resized to 540 px wide and then re-encoded by saveBitmapToCache
 * under the 1 MB cap.
 */
package com.melnobex.qifo.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.lanberia.base.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger as Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object ImageCompressor {
    /**
     * Applies to both the copied raw bytes and the encoded JPEG; output over it yields null.
     */
    private const val MAX_FILE_SIZE = 1024 * 1024 // 1MB
    /**
     * Output width in pixels; the output height follows the source's height-to-width ratio.
     */
    private const val MAX_DIMENSION = 540
    /**
     * Compared against height divided by width, so wide images, whose ratio is below 1, are never
     * rejected by it.
     */
    private const val MAX_ASPECT_RATIO = 12f

    suspend fun compress(uri: Uri): String? = withContext(Dispatchers.IO) {
        val resolver = AppContextHolder.application.contentResolver
        compressUriStream(resolver, uri)
    }

    suspend fun compress(path: String): String? = withContext(Dispatchers.IO) {
        val file = File(path)
        if (!file.exists()) return@withContext null
        file.inputStream().use { compressStream(it) }
    }

    suspend fun compressIfValid(uri: Uri): Uri? = withContext(Dispatchers.IO) {
        // Opens the Uri once just to read its bounds, and compress opens it again; an exception or
        // null at any step gives null.
        val ratio = try { getAspectRatio(uri) } catch (e: Exception) { return@withContext null } ?: return@withContext null
        if (ratio > MAX_ASPECT_RATIO) return@withContext null
        val path = try { compress(uri) } catch (e: Exception) { return@withContext null } ?: return@withContext null
        try { Uri.fromFile(File(path)) } catch (e: Exception) { null }
    }

    internal fun compressUriStream(resolver: ContentResolver, uri: Uri): String? {
        return try {
            resolver.openInputStream(uri)?.use { compressStream(it) }
        } catch (e: Exception) {
            Logger.e("compress uri error: ${e.message}"); null
        }
    }

    internal fun compressStream(inputStream: InputStream): String? {
        return try {
            val bytes = inputStream.readBytes()
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
            val w = opts.outWidth
            val h = opts.outHeight
            // The bounds stay non-positive when BitmapFactory cannot parse the bytes, so
            // unreadable data gives null.
            if (w <= 0 || h <= 0) return null
            val ratio = h.toFloat() / w
            if (ratio > MAX_ASPECT_RATIO) {
                Logger.e("比例过大: $ratio")
                return null
            }

            if (w <= MAX_DIMENSION && bytes.size <= MAX_FILE_SIZE) {
                return saveBytesToCache(bytes)
            }

            // Target height for a 540 px width, e.g. 4000x3000 gives 3000*540/4000 = 405.
            val safeH = (h * MAX_DIMENSION / w.toFloat()).toInt()
            var s = 1
            // Doubles the sample size while a further halving would still be at least 540 by
            // safeH; for 4000x3000, s goes 1, 2, 4, decoding about 1000x750.
            while (w / (s * 2) >= MAX_DIMENSION && h / (s * 2) >= safeH) s *= 2

            val readOpts = BitmapFactory.Options().apply {
                inSampleSize = s
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }

            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, readOpts)
            if (bitmap == null) {
                // Retries with 2 bytes per pixel when the ARGB_8888 decode returns null.
                readOpts.inPreferredConfig = Bitmap.Config.RGB_565
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, readOpts)
            }
            if (bitmap == null) return null

            if (bitmap.width != MAX_DIMENSION) {
                // Resizes to exactly 540 by safeH; the sampled bitmap is recycled right away so
                // only one full bitmap stays held.
                val scaled = Bitmap.createScaledBitmap(bitmap, MAX_DIMENSION, safeH, true)
                bitmap.recycle()
                bitmap = scaled
            }

            val result = saveBitmapToCache(bitmap)
            bitmap.recycle()
            result
        } catch (e: Exception) {
            Logger.e("compress error: ${e.message}"); null
        }
    }

    suspend fun getAspectRatio(uri: Uri): Float? = withContext(Dispatchers.IO) {
        try {
            val resolver = AppContextHolder.application.contentResolver
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
            val w = opts.outWidth; val h = opts.outHeight
            if (w <= 0 || h <= 0) null else h.toFloat() / w
        } catch (e: Exception) { null }
    }

    suspend fun getAspectRatio(path: String): Float? = withContext(Dispatchers.IO) {
        try {
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, opts)
            val w = opts.outWidth; val h = opts.outHeight
            if (w <= 0 || h <= 0) null else h.toFloat() / w
        } catch (e: Exception) { null }
    }

    fun saveBitmapToCache(bitmap: Bitmap): String? {
        return try {
            val file = File(AppContextHolder.application.cacheDir, "img_${System.currentTimeMillis()}.jpg")
            var quality = 90
            val baos = ByteArrayOutputStream()
            // Tries qualities 90, 80, 70, 60, 50 and 40, stopping once the output fits; after 40
            // the quality is 30, which ends the loop.
            do {
                baos.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                quality -= 10
            } while (baos.size() > MAX_FILE_SIZE && quality > 30)
            val bytes = baos.toByteArray()
            FileOutputStream(file).use { it.write(bytes); it.flush() }
            // If the output is still over the cap at quality 40, the file is deleted and null
            // returned.
            if (file.length() > MAX_FILE_SIZE) { file.delete(); null } else file.absolutePath
        } catch (e: Exception) { null }
    }

    fun saveBytesToCache(bytes: ByteArray): String? {
        return try {
            val file = File(AppContextHolder.application.cacheDir, "img_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { it.write(bytes) }
            // compressStream calls this only for bytes already at or under the cap.
            if (file.length() > MAX_FILE_SIZE) null else file.absolutePath
        } catch (e: Exception) { null }
    }
}

/*
 * Copies a WebView at its current size into a bitmap on the calling thread, then writes it as a
 * PNG into the shared image collection through MediaStore on the IO dispatcher. The result is
 * reported from the activity's lifecycle scope. The save inserts a pending row, writes the bytes
 * and only then clears the pending flag.
 */
package com.melnobex.qifo.utils

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Told whether a picture was saved, and where. */
typealias CaptureCallback = (Boolean, Uri?) -> Unit

/** Saves what a WebView shows to the photo album. */
object WebViewCapture {

    /** Draws [webView] as it shows now (on the main thread), then saves it as a PNG to the album off it. */
    fun captureWebViewAsync(activity: Activity, webView: WebView, callback: CaptureCallback) {
        // IS_PENDING needs Android 10 or later, and a view with no size cannot back a bitmap, so
        // both cases report failure at once.
        if (webView.width <= 0 || webView.height <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            callback(false, null)
            return
        }
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        // Without a lifecycle scope there is nowhere to run the save, so failure is reported.
        val owner = activity as? LifecycleOwner ?: return callback(false, null)
        // The scope is cancelled when the activity is destroyed, and in that case the callback is
        // not called.
        owner.lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) { save(activity, bitmap) }
            // The bitmap is recycled only after save has finished reading its pixels, back on the
            // main thread.
            bitmap.recycle()
            callback(uri != null, uri)
        }
    }

    private fun save(activity: Activity, bitmap: Bitmap): Uri? {
        val resolver = activity.contentResolver
        val values = ContentValues().apply {
            // A millisecond timestamp keeps the names of separate captures apart.
            put(MediaStore.Images.Media.DISPLAY_NAME, "web_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // A pending row stays hidden from other apps until the flag is cleared after writing.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        // A null insert means no row was created, so there is nothing to clean up.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            uri
        } catch (e: Exception) {
            // If writing fails, the row is deleted so that no half-written entry stays behind.
            resolver.delete(uri, null, null)
            null
        }
    }
}

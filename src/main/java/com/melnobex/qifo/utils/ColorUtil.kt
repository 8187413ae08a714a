/*
 * Extracts one representative color from bitmaps, drawables or image URLs, and parses color
 * strings. Extracted colors are cached in a 300-entry LRU cache keyed by string. Keyed requests go
 * through extractOrWait. It answers from the cache at once, or adds the callback to
 * pendingRequests if a load for that key is already running, or else registers the key and
 * launches the loader on the shared background scope. Bitmaps given to extractColorFromBitmap are
 * recycled afterward, so callers give up ownership of them.
 */
package com.melnobex.qifo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import java.net.URI
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ColorUtil {
    private val colorCache = object : LruCache<String, Int>(300) {}
    /**
     * A key present here means a load for it has been launched. The list holds every callback
     * waiting on that load.
     */
    internal val pendingRequests = mutableMapOf<String, MutableList<(Int) -> Unit>>()

    /**
     * Null, empty or unparseable input yields opaque black instead of throwing. Curly and straight
     * double quotes are stripped first, so "\"#FF0000\"" parses as red.
     */
    fun parseColor(s: String?): Int {
        if (s.isNullOrEmpty()) return Color.BLACK
        return try {
            // Removes stray quote fragments before parsing the color string
            Color.parseColor(
                s.replace(Regex("[“”]"), "")
                .replace("\"", "").trim())
        } catch (e: Exception) {
            Color.BLACK
        }
    }


    fun hashUrl(url: String): String {
        val normalized = try {
            val uri = URI(url)
            val pathAndQuery = buildString {
                append(uri.rawPath.orEmpty())
                if (uri.rawQuery != null) append("?${uri.rawQuery}")
            }
            pathAndQuery
        } catch (e: Exception) {
            url
        }
        return try {
            // Each digest byte becomes two lowercase hex digits, giving a 32-character key.
            MessageDigest.getInstance("MD5")
                .digest(normalized.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            url
        }
    }

    /**
     * SupervisorJob keeps one failed extraction from cancelling the others running in this scope.
     */
    val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    // ============================================================
    // COLOR EXTRACTION FROM BITMAP
    // ============================================================
    fun extractColorFromBitmap(bitmap: Bitmap): Int {
        // Any exception falls back to dark gray 0xFF333333. The finally block recycles the input
        // in every case.
        return try {
            ImageColorUtils.getDominantColor(bitmap)
        } catch (e: Exception) {
            0xFF333333.toInt()
        } finally {
            if (!bitmap.isRecycled) bitmap.recycle()
        }
    }

    // ============================================================
    // COLOR EXTRACTION FROM DRAWABLE
    // ============================================================
    fun extractColorFromDrawable(drawable: Drawable): Int {
        // The drawable is shrunk to fit 48x48 before extraction. A null bitmap gets the same dark
        // gray fallback.
        val bitmap = drawableToBitmap(drawable, 48) ?: return 0xFF333333.toInt()
        return extractColorFromBitmap(bitmap)
    }

    // ============================================================
    // COLOR EXTRACTION FROM DRAWABLE (ASYNC)
    // ============================================================
    fun extractColorFromDrawableAsync(
        drawable: Drawable,
        key: String?,
        onResult: (Int) -> Unit
    ) {
        // With a key, concurrent requests share one extraction and its cached result. Without a
        // key, each call extracts on its own and the callback is switched to the main thread.
        if (key != null) {
            extractOrWait(key, { extractColorFromDrawable(drawable) }, onResult)
        } else {
            scope.launch {
                val color = extractColorFromDrawable(drawable)
                withContext(Dispatchers.Main) { onResult(color) }
            }
        }
    }

    // ============================================================
    // COLOR EXTRACTION FROM DRAWABLE (ASYNC) DARKER COLOR
    // ============================================================
    fun extractColorFromDrawableAsyncDarker(
        drawable: Drawable,
        key: String?,
        onResult: (Int) -> Unit
    ) {
        if (key != null) {
            // The "#darker" suffix keeps darkened results apart from plain ones for the same key.
            extractOrWait(key + "#darker", { ImageColorUtils.darkenColor(extractColorFromDrawable(drawable)) }, onResult)
        } else {
            scope.launch(block = ColorUtilExtractColorFromDrawableAsyncDarkerClosure(drawable, onResult))
        }
    }

    // ============================================================
    // COLOR EXTRACTION FROM URL
    // ============================================================
    fun extractColorFromUrl(context: Context, imageUrl: String, onResult: (Int) -> Unit) {
        // An empty URL returns without ever calling onResult.
        if (imageUrl.isEmpty()) return

        val key = hashUrl(imageUrl)
        // Only the application context is handed to the loader, not the context passed in.
        val appContext = context.applicationContext

        extractOrWait(key, ColorUtilExtractColorFromUrlClosure(appContext, imageUrl), onResult)
    }



    /**
     * Under the object's lock, the cache check, pending lookup and registration form one step, so
     * two callers for one key cannot both launch a loader. A cache hit calls onResult
     * synchronously on the caller's thread.
     */
    @Synchronized
    fun extractOrWait(
        key: String,
        loader: suspend () -> Int,
        onResult: (Int) -> Unit
    ) {
        getCachedColor(key)?.let {
            onResult(it)
            return
        }

        val list = pendingRequests[key]
        if (list != null) {
            list.add(onResult)
            return
        }

        // The first caller starts the list. Later callers for this key append to it until the
        // launched work completes.
        pendingRequests[key] = mutableListOf(onResult)

        scope.launch(block = ColorUtilExtractOrWaitClosure(loader, key, this))
    }

    // ============================================================
    // DRAWABLE / BITMAP HELPERS
    // ============================================================
    fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap? {
        return try {
            val originalBitmap = (drawable as? BitmapDrawable)?.bitmap
            if (originalBitmap != null && !originalBitmap.isRecycled) {
                val scaleX = size.toFloat() / originalBitmap.width
                val scaleY = size.toFloat() / originalBitmap.height
                // The scale is capped at 1, so images only shrink. For example, a 200x100 bitmap
                // at size 48 gets scale 0.24 and becomes 48x24.
                val scale = minOf(scaleX.toFloat() , scaleY, 1f)

                // coerceAtLeast(1) keeps very thin images at a valid dimension.
                val width = (originalBitmap.width * scale).toInt().coerceAtLeast(1)
                val height = (originalBitmap.height * scale).toInt().coerceAtLeast(1)

                Bitmap.createScaledBitmap(originalBitmap, width, height, true).let {
                    // createScaledBitmap can return the source itself. Copying it means the later
                    // recycle never hits the drawable's own bitmap.
                    if (it === originalBitmap) it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) else it
                }
            } else {
                // A drawable with no intrinsic size is drawn at size by size.
                val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: size
                val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: size

                val scale = minOf(size.toFloat() / width, size.toFloat() / height, 1f)
                val finalWidth = (width * scale).toInt().coerceAtLeast(1)
                val finalHeight = (height * scale).toInt().coerceAtLeast(1)

                Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).also { canvas ->
                        drawable.setBounds(0, 0, finalWidth, finalHeight)
                        drawable.draw(canvas)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure returns null, which extractColorFromDrawable maps to the fallback color.
            null
        }
    }

    // ============================================================
    // CACHE HELPERS
    // ============================================================
    fun cacheColor(key: String, color: Int) {
        colorCache.put(key, color)
    }

    fun getCachedColor(key: String): Int? = colorCache[key]
}

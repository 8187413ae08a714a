/*
 * Maps remote image URLs to locally saved URIs in Hawk storage, keyed by a normalised path so that
 * small and full variants share one entry. getLocalUri returns the local URI only while it can
 * still be opened. Otherwise it deletes the stale entry and falls back to the URL.
 */
package com.melnobex.qifo.utils

import android.content.Context
import android.net.Uri
import com.orhanobut.hawk.Hawk
import logging.AppLogger as Logger
import java.io.File

object LocalImageCache {
    fun saveLocalUri(url: String?, localUri: Uri) {
        if (url.isNullOrEmpty()) return
        val key = "local_cache_${toCacheKey(url)}"
        Hawk.put(key, localUri.toString())
    }

    fun getLocalUri(context: Context, url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val key = "local_cache_${toCacheKey(url)}"
        val localUri = Hawk.get<String?>(key)
        if (localUri.isNullOrEmpty()) return url
        val uri = Uri.parse(localUri)
        if (isUriAvailable(context, uri)) return uri.toString()
        Hawk.delete(key)
        return url
    }

    fun isUriAvailable(context: Context, uri: Uri): Boolean {
        return try {
            // Content URIs count as available when a stream opens; file URIs count when the file
            // exists. Any other scheme, or any exception, gives false.
            when (uri.scheme) {
                "content" ->
                    context.contentResolver.openInputStream(uri)?.use {
                        true
                    } ?: false
                "file" ->
                    File(uri.path ?: "").exists()
                else -> false
            }
        } catch (e: Exception) {
            Logger.i(e, "LocalImageCacheManager uri not available: $uri")
            false
        }
    }

    fun toCacheKey(url: String): String {
        return try {
            (Uri.parse(url).path ?: "")
                .replace("_sml", "")
                .replace("_small", "")
        } catch (_: Exception) {
            url
        }
    }
}

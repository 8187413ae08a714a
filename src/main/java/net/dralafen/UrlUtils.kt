/*
 * Derives comparison keys from URLs: extractFileKey reduces a URL, or its non-blank url query
 * parameter, to its path without extension. isSameUrlKey treats URLs as equal only when these keys
 * match and are non-empty.
 */
package net.dralafen

import android.net.Uri

object UrlUtils {

    fun extractFileKey(url: String): String {
        return try {
            val uri = Uri.parse(url)
            // 若 query 里有 url 参数，取其作为实际地址
            val actual = uri.getQueryParameter("url")?.let { param ->
                if (param.isNotBlank()) Uri.parse(param) else uri
            } ?: uri

            val path = actual.path ?: ""
            path.substringBeforeLast('.')
        } catch (e: Exception) {
            url.substringBefore('?').substringBeforeLast('.')
        }
    }

    fun isSameUrlKey(url1: String?, url2: String?): Boolean {
        if (url1.isNullOrBlank() || url2.isNullOrBlank()) return false
        val key1 = extractFileKey(url1)
        val key2 = extractFileKey(url2)
        return key1.isNotEmpty() && key1 == key2
    }

    private val imgHostRegex = Regex("^img\\d+")

    fun normalizeImageHost(url: String): String {
        return try {
            val uri = Uri.parse(url)
            val host = uri.host ?: ""
            // Example: img12.cdn.test becomes img.cdn.test. Only the host is written back, so any
            // port in the authority is dropped.
            val normalizedHost = if (imgHostRegex.containsMatchIn(host)) host.replace(imgHostRegex, "img") else host
            uri.buildUpon().authority(normalizedHost).build().toString()
        } catch (e: Exception) {
            url
        }
    }
}

/*
 * Glide URL loaded with empty headers, whose cache key is the URL after normalizeImageHost, so
 * numbered img hosts share one cache entry.
 */
package net.dralafen

import com.bumptech.glide.load.model.LazyHeaders as ImageHeaders
import com.bumptech.glide.load.model.GlideUrl as ImageUrl

class UrlCacheKey(fullUrl: String) : ImageUrl(
    fullUrl,
    ImageHeaders.Builder().build()
) {
    private val normalizedKey: String = UrlUtils.normalizeImageHost(fullUrl)

    override fun getCacheKey(): String = normalizedKey
}

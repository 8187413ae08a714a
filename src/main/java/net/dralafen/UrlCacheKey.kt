package net.dralafen

import imageloader.ImageHeaders
import imageloader.ImageUrl

class UrlCacheKey(fullUrl: String) : ImageUrl(
    fullUrl,
    ImageHeaders.Builder().build()
) {
    override val cacheKey: String = UrlUtils.normalizeImageHost(fullUrl)
}

/*
 * Intercepts WebView image requests and serves them from Glide's disk cache, and warms that cache
 * ahead of time. collectReferences scans a package directory's text files for image URLs, and
 * preloadUrls or the package preload closure hand URLs to Glide as background downloads, skipping
 * any URL PreloadRecordStore already reports. When WebView requests an image, isImageRequest
 * classifies the request, interceptHttpImage waits for the Glide download and records the hit in
 * PreloadRecordStore, and openFileResponse with mimeTypeFor turns the cached file into a response.
 * The inFlight map is the state shared between concurrent intercept calls.
 */
package com.chat.theater.js

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.bumptech.glide.Priority
import com.chat.theater.preload.PreloadRecordStore
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * WebView 的图片缓存 / 拦截 / 预加载工具集合。
 *
 * 设计：
 * - preloadUrls / preloadFromPackage：后台把资源丢进 Glide 磁盘缓存
 * - interceptHttpImage：拦截 WebView 发起的 http(s) 图片请求，从 Glide 拿本地文件直接返回，避免重复下载
 * - isImageRequest：判断一个 WebResourceRequest 是不是图片请求
 * - mimeTypeFor：把扩展名映射成 MIME 类型
 * - collectReferences：扫片包目录里所有文本文件，收集里面引用的 http + 相对路径图片 URL
 */
internal object H5ImageCache {

    /**
     * Background scope for preloadUrls; SupervisorJob keeps one failed launch from cancelling
     * later ones, and nothing in this object cancels the scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 按 URL key 进行 in-flight 去重下载，避免 H5 多次请求同一资源。 */
    private val inFlight = ConcurrentHashMap<String, Future<File>>()

    /** 图片扩展名白名单（用于拦截命中）。 */
    val imageExtensions = setOf("png", "jpg", "jpeg", "gif", "webp", "bmp", "heic", "svg")

    /** 文本类扩展名（扫描片包里所有可能含 HTML/JS 图片引用文件用）。 */
    internal val textExtensions = setOf(
        "html", "htm", "css", "js", "mjs", "json", "map", "xml", "txt",
        "vue", "php", "ejs", "jsp", "ts"
    )

    /** 绝对 http(s) 图片 URL 正则。 */
    val imageRegex = Regex(
        """(?i)https?://[^\s"'<>()]+\.(?:png|jpe?g|gif|webp|bmp|heic|svg)(?:\?[^\s"'<>()]*)?"""
    )

    /** 相对路径图片正则：包内 role/bg/cover/... 等前缀后接图片扩展名。 */
    val pageImageRegex = Regex(
        """(?:script/\d+/)?(?:role|bg|cover|custom|characters|chapter|plot|play|pages)/[^\s"'<>()]+\.(?:png|jpe?g|gif|webp|bmp|heic|svg)(?:\?[^\s"'<>()]*)?"""
    )

    /**
     * 扫描片包 [rootDir] 下所有小于 2MB 的文本文件，抽取里面引用的图片 URL：
     * - 绝对 http(s) URL
     * - 相对路径（如 role/x.png / script/101/cover/y.jpg），去掉 script/N/ 前缀后拼接 [baseUrl] 变成绝对 URL
     */
    internal fun collectReferences(rootDir: File, baseUrl: String?): Set<String> {
        // linkedSetOf drops URLs repeated across files and keeps first-seen order.
        val result = linkedSetOf<String>()
        // A missing path or a plain file yields an empty set, not an error.
        if (!rootDir.isDirectory) return result
        // A null baseUrl gives an empty base, which turns off relative matches; otherwise trailing
        // slashes collapse to one, so base "B" or "B//" both become "B/".
        val folderBase = baseUrl?.trimEnd('/')?.plus("/") ?: ""
        // Files must be under 2 * 1024 * 1024 = 2,097,152 bytes and have a text extension,
        // compared lowercased, so "APP.JS" counts.
        rootDir.walkTopDown()
            .filter { it.isFile && it.length() < 2 * 1024 * 1024 }
            .filter { it.extension.lowercase() in textExtensions }
            .forEach { file ->
                val text = try { file.readText() } catch (_: Exception) { return@forEach }
                // Absolute URLs are kept as written, query included, whether or not a base is
                // given.
                imageRegex.findAll(text).forEach { result += it.value }
                if (folderBase.isNotEmpty()) {
                    // Example: the hit "script/101/cover/y.jpg" loses its script/N/ prefix to give
                    // "cover/y.jpg", then "B/cover/y.jpg"; a hit without that prefix is only
                    // appended to the base.
                    pageImageRegex.findAll(text).forEach { hit ->
                        val rel = Regex("^script/\\d+/").replace(hit.value.trimStart('/'), "")
                        result += folderBase + rel
                    }
                }
            }
        return result
    }

    /**
     * 批量把 URL 集合扔给 Glide 做磁盘预缓存（IO 线程执行，立刻返回）。
     * 这些 URL 会被包装成 [net.dralafen.UrlCacheKey] 加载。
     */
    fun preloadUrls(context: Context, urls: Collection<String>, priority: Priority) {
        // Uses the application context, so the Glide requests are tied to the application
        // lifecycle rather than an Activity's.
        val appCtx = context.applicationContext
        // Only URLs starting with http are kept, and the record lookup uses the normalized host
        // key, the same key interceptHttpImage writes with addImage.
        val targets = urls
            .filter { it.startsWith("http", ignoreCase = true) }
            // 已记录预加载的 URL 直接跳过
            .filterNot { PreloadRecordStore.isImagePreloaded(appCtx, net.dralafen.UrlUtils.normalizeImageHost(it)) }
        // With nothing to load, no coroutine is launched.
        if (targets.isEmpty()) return
        ioScope.launch {
            for (url in targets) {
                // submit() only enqueues the download and its future is dropped, so the loop does
                // not wait; the catch sees errors raised while building or submitting, not
                // download failures.
                try {
                    com.bumptech.glide.Glide.with(appCtx)
                        .downloadOnly()
                        .load(net.dralafen.UrlCacheKey(url))
                        .priority(priority)
                        .submit()
                } catch (e: Exception) {
                    AppLogger.w(e, "H5★PRELOAD fail $url")
                }
            }
        }
    }

    /**
     * 直接读磁盘文件生成 [WebResourceResponse]，让 WebView 走本地文件而不触发网络。
     */
    fun openFileResponse(file: File, url: String): WebResourceResponse {
        // The stream is opened here and handed to the response unclosed; a missing file throws
        // FileNotFoundException to the caller.
        val stream = file.inputStream()
        val mime = mimeTypeFor(url)
        return if (mime == "image/svg+xml") {
            // SVG 带上 utf-8 编码
            WebResourceResponse(mime, "utf-8", stream)
        } else {
            WebResourceResponse(mime, null, stream)
        }
    }

    /**
     * 拦截 H5 发起的 http(s) 图片请求：
     * - 对“包封面 URL”（与 [preferredCacheUrl] 同图）直接按别名 URL 加载缓存文件
     * - 其它图片请求**同步等待** Glide 下载，让 WebView 走磁盘文件
     * 多次请求同 URL 走 inFlight 去重。
     */
    fun interceptHttpImage(context: Context, url: String, preferredCacheUrl: String?): WebResourceResponse? {
        // Returning null leaves the request to WebView's normal loading.
        if (!url.startsWith("http", ignoreCase = true)) return null
        val appCtx = context.applicationContext
        // The normalized key serves both for in-flight sharing and for the preload record.
        val key = net.dralafen.UrlUtils.normalizeImageHost(url)
        var response: WebResourceResponse? = null
        try {
            // Alias mode applies when isSameUrlKey matches the URL to preferredCacheUrl; the file
            // is then loaded by the alias string itself instead of through UrlCacheKey.
            val useAliasCache =
                preferredCacheUrl != null && net.dralafen.UrlUtils.isSameUrlKey(url, preferredCacheUrl)
            try {
                // computeIfAbsent runs the lambda only for the first caller of a key; callers
                // arriving while the key is still mapped share the same Glide future.
                val futureTarget = inFlight.computeIfAbsent(key) {
                    // 若 H5 命中“包封面同图”，直接按别名 URL 加载
                    if (useAliasCache) {
                        com.bumptech.glide.Glide.with(appCtx)
                            .downloadOnly()
                            .load(preferredCacheUrl)
                            .submit()
                    } else {
                        com.bumptech.glide.Glide.with(appCtx)
                            .downloadOnly()
                            .load(net.dralafen.UrlCacheKey(url))
                            .submit()
                    }
                }
                // get() blocks the calling thread until Glide finishes; any failure or
                // interruption becomes null and leads to a null response.
                val file = try { futureTarget.get() } catch (_: Throwable) { null }
                // A zero-length file counts as a miss, the same as null or a deleted file.
                if (file != null && file.exists() && file.length() > 0L) {
                    // Glide 命中返回本地文件：写入预加载命中
                    PreloadRecordStore.addImage(appCtx, key)
                    if (useAliasCache) {
                        AppLogger.tag(TAG).i(
                            "封面命中首页主图复用: url=$url -> alias=$preferredCacheUrl (file=${file.length()}B)"
                        )
                    }
                    response = openFileResponse(file, url)
                } else if (useAliasCache) {
                    AppLogger.tag(TAG).w("封面复用降级(未命中): url=$url -> alias=$preferredCacheUrl")
                }
            } catch (e: Exception) {
                // Exceptions from computeIfAbsent or openFileResponse are logged and the method
                // returns null.
                AppLogger.w(e, "H5★IMG FAIL $url")
            }
        } finally {
            // Removing the key once this caller is done means sharing lasts only while a download
            // is pending; a later request starts a new Glide load.
            inFlight.remove(key)
        }
        return response
    }

    /**
     * 判断一个 WebResourceRequest 是否是图片请求。
     * 满足任一即可：路径带常见图片扩展名 / 任一请求头的值含 image/。
     * 自动排除 data: 协议和以 favicon.ico 结尾的地址。
     */
    fun isImageRequest(request: WebResourceRequest): Boolean {
        // A null URL becomes empty and can then match only through the headers.
        val url = request.url?.toString() ?: ""
        if (url.startsWith("data:", ignoreCase = true)) return false
        if (url.lowercase().endsWith("favicon.ico")) return false
        // Example: "a/B.PNG?v=2" becomes "a/b.png", extension "png", so the result is true.
        val path = url.lowercase().substringBefore('?')
        val ext = path.substringAfterLast('.', "")
        if (ext in imageExtensions) return true
        val headers = request.requestHeaders ?: return false
        // Otherwise any header value containing image/, such as an Accept header, marks an image;
        // null headers give false.
        return headers.values.any { it.contains("image/", ignoreCase = true) }
    }

    /** 根据扩展名给出 MIME（供本地文件直回 WebResourceResponse 用）。 */
    fun mimeTypeFor(url: String): String {
        // Example: "x.svg?v=2" gives "svg" and image/svg+xml; jpg, jpeg and unknown or missing
        // extensions all fall through to image/jpeg.
        val ext = url.lowercase().substringBefore('?').substringAfterLast('.', "")
        return when (ext) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            "heic" -> "image/heic"
            "svg" -> "image/svg+xml"
            else -> "image/jpeg"
        }
    }

    /**
     * Log tag for the alias-cover messages in interceptHttpImage.
     */
    private const val TAG = "TheaterPerf"
}

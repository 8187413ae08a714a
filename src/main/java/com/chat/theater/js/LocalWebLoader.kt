/*
 * Serves files under rootDir to a WebView for request paths beginning with /local/, on an https
 * origin whose host comes from the configured apiBase. HTML responses get a script that assigns
 * configJson to window.APP_CONFIG, placed after the <head> tag, else after the doctype, else at
 * the very start. Other files stream straight from disk. rootDir and configJson are volatile so
 * values set on one thread are seen by the thread handling requests. A null result means this
 * loader does not handle the request.
 */
package com.chat.theater.js

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import com.chat.theater.Theater
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale

object LocalWebLoader {
    @Volatile
    var rootDir: File? = null

    @Volatile
    var configJson: String? = null

    /** 构建本地入口的 HTTPS URL */
    fun getLocalIndexUrl(ctx: Context): String =
        "${getOrigin(ctx)}/local/index.html"

    fun getApiHost(ctx: Context): String {
        val apiBase = Theater.theaterConfig?.apiBase ?: return ""
        return Uri.parse(apiBase).host ?: ""
    }

    fun getOrigin(ctx: Context): String =
        "https://${getApiHost(ctx)}"

    /** 拦截 /local/ 请求并返回本地文件 */
    fun loadLocalResource(uri: Uri): WebResourceResponse? {
        val path = uri.path ?: return null
        if (!path.startsWith("/local/")) return null

        val root = rootDir ?: return null
        // The second removePrefix drops an extra slash, so "/local//x.js" becomes "x.js".
        val relative = path.removePrefix("/local/").removePrefix("/")
        // Any relative path containing "..", including a name like "a..b.js", is refused.
        if (relative.isEmpty() || relative.contains("..")) return null

        val file = File(root, relative)
        if (!file.isFile) return null

        // Any failure while reading or patching the file returns null instead of a response.
        return try {
            val mimeType = getMimeType(file.name)
            val stream: InputStream = if (mimeType == "text/html") {
                // 注入 APP_CONFIG 到 HTML
                val html = readHtmlWithConfig(file)
                ByteArrayInputStream(html)
            } else {
                FileInputStream(file)
            }
            WebResourceResponse(
                mimeType,
                if (mimeType == "text/html") "utf-8" else null,
                stream
            )
        } catch (e: Exception) {
            null
        }
    }

    /** 将 window.APP_CONFIG 注入 HTML 的 <head> 后返回 */
    fun readHtmlWithConfig(file: File): ByteArray {
        val cfg = configJson ?: return file.readBytes()
        val configScript = "<script>window.APP_CONFIG=${cfg.replace("<", "\\u003c").replace(">", "\\u003e")};</script>"
        val html = file.readText(Charsets.UTF_8)
        // 在 <head> 之后插入
        val headTag = Regex("""(?i)<head(?=[\s>])[^>]*>""")
        val patched = when (val headMatch = headTag.find(html)) {
            null -> {
                // 没找到 <head>，在 <!DOCTYPE> 或开头处插入
                val doctype = Regex("""(?i)<!DOCTYPE[^>]*>""").find(html)
                if (doctype != null) html.insertAfterMatch(doctype, configScript)
                else configScript + html
            }
            else -> html.insertAfterMatch(headMatch, configScript)
        }
        return try {
            patched.toByteArray(Charset.forName("UTF-8"))
        } catch (_: Exception) {
            html.toByteArray(Charset.forName("UTF-8"))
        }
    }

    /** 在匹配结束位置后插入内容 */
    fun String.insertAfterMatch(match: MatchResult, insert: String): String {
        // range.last is inclusive, so adding 1 gives the index just past the match; "<head>" at 0
        // has range 0..5 and inserts at 6.
        val pos = match.range.last + 1
        return substring(0, pos) + insert + substring(pos)
    }

    fun getMimeType(filename: String): String {
        // A name with no dot is used whole as the extension; "app.JS" looks up "js", and unknown
        // extensions fall back to octet-stream.
        val ext = filename.substringAfterLast('.').lowercase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: "application/octet-stream"
    }
}

/*
 * Holds an OkHttp interceptor that passes each request through unchanged and returns its response,
 * plus private helpers that format HTTP traffic under the RawHttp tag. The body helper writes the
 * request body into an in-memory buffer and checks its first bytes for text. It then reads,
 * escapes, truncates and un-escapes the text. The header helpers list every header value with
 * credential headers masked. Each formatted block goes through logLong, which splits messages over
 * 3000 UTF-8 bytes into numbered pieces.
 */
package com.lanberia.common.net.interceptor

import java.nio.charset.Charset
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class RawBodyLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        return response
    }

    /* =========================
     * 请求 body
     * ========================= */

    private fun logRequestBody(request: Request) {
        val body = request.body ?: return

        // Writing a one-shot or duplex body into the buffer would consume it before the real
        // request sends it, so these bodies are skipped.
        if (body.isDuplex() || body.isOneShot()) {
            AppLogger.withTag("RawHttp").d("request body is duplex/oneshot, skip log")
            return
        }

        val buffer = Buffer()
        try {
            body.writeTo(buffer)
            val contentType = body.contentType()
            val charset = safeCharset(contentType?.charset())

            // Text runs through sanitizeForLog (inside safeReadString), then limitLength, then
            // decodeUnicodeForLog. The 200000-character cap therefore applies to the escaped form,
            // where each non-ASCII character takes six characters. A cut inside an escape leaves
            // that escape undecoded.
            val bodyStr = when {
                isPlainText(buffer) ->
                    decodeUnicodeForLog(limitLength(safeReadString(buffer, charset)))

                contentType?.type == "multipart" ->
                    "<multipart body omitted>"

                else ->
                    "<binary body omitted, contentType=$contentType>"
            }

            // trimIndent drops the blank first and last lines. It strips the box indentation only
            // when every line carries it, so a multi-line body leaves the box indented.
            logLong(
                "RawHttp",
                ("\n                \u250c\u2500\u2500\u2500\u2500 HTTP REQUEST \u2500\u2500\u2500\u2500\n                \u2502 url    : " +
                    request.url + "\n                \u2502 method : " + request.method +
                    "\n                \u2502 body   :\n                " + bodyStr +
                    "\n                \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n                ").trimIndent()
            )
        } catch (t: Throwable) {
            AppLogger.withTag("RawHttp").e(
                t,
                "log request body failed, url=${request.url}"
            )
        }
    }

    /* =========================
     * 请求 headers
     * ========================= */

    private fun logRequestHeaders(request: Request) {
        val headers = request.headers
        if (headers.size == 0) return

        val sb = StringBuilder()
        sb.append("│ headers:\n")
        // names() yields each header name once and values() returns all its values, so a repeated
        // header prints one line per value.
        headers.names().forEach { name ->
            headers.values(name).forEach { value ->
                sb.append("│   ")
                    .append(name)
                    .append(": ")
                    .append(maskHeader(name, value))
                    .append("\n")
            }
        }

        logLong(
            "RawHttp",
            ("\n            \u250c\u2500\u2500\u2500\u2500 HTTP REQUEST HEADERS \u2500\u2500\u2500\u2500\n            \u2502 url    : " +
                request.url + "\n            \u2502 method : " + request.method + "\n            " + sb +
                "\n            \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n            ").trimIndent()
        )
    }

    /* =========================
     * 响应 headers
     * ========================= */

    private fun logResponseHeaders(
        response: Response,
        tookMs: Double
    ) {
        val headers = response.headers
        if (headers.size == 0) return

        val sb = StringBuilder()
        sb.append("│ headers:\n")
        headers.names().forEach { name ->
            headers.values(name).forEach { value ->
                sb.append("│   ")
                    .append(name)
                    .append(": ")
                    .append(maskHeader(name, value))
                    .append("\n")
            }
        }

        logLong(
            "RawHttp",
            ("\n            \u250c\u2500\u2500\u2500\u2500 HTTP RESPONSE HEADERS \u2500\u2500\u2500\u2500\n            \u2502 url      : " +
                response.request.url + "\n            \u2502 code     : " + response.code +
                "\n            \u2502 duration : " + formatDuration(tookMs) +
                "\n            " + sb +
                "\n            \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n            ").trimIndent()
        )
    }

    /* =========================
     * 长日志分段输出
     * ========================= */

    // 按 UTF-8 字节数分段输出，每段不超过 3000 字节
    private fun logLong(tag: String, msg: String) {
        // Fast path: a message of at most 3000 bytes is logged once, with no [i/n] prefix.
        if (msg.toByteArray(Charsets.UTF_8).size <= 3000) {
            AppLogger.withTag(tag).d(msg)
            return
        }

        val chunks = ArrayList<String>()
        val sb = StringBuilder()
        var byteCount = 0
        // Cost is measured per Char, so a chunk closes just before the character that would push
        // it past 3000 bytes. For example, 1500 three-byte characters (4500 bytes) give a
        // 1000-character chunk and a 500-character chunk, logged as [1/2] and [2/2].
        for (ch in msg) {
            val charBytes = ch.toString().toByteArray(Charsets.UTF_8).size
            if (byteCount + charBytes > 3000) {
                chunks.add(sb.toString())
                sb.clear()
                byteCount = 0
            }
            sb.append(ch)
            byteCount += charBytes
        }
        if (sb.isNotEmpty()) {
            chunks.add(sb.toString())
        }

        val total = chunks.size
        chunks.forEachIndexed { index, chunk ->
            AppLogger.withTag(tag).d("[%d/%d] %s".format(index + 1, total, chunk))
        }
    }

    /* =========================
     * Header 脱敏
     * ========================= */

    private fun maskHeader(name: String, value: String): String {
        // Matching ignores case. Only these three headers are masked; every other value is logged
        // verbatim.
        return when (name.lowercase()) {
            "authorization",
            "cookie",
            "set-cookie" -> "******"
            else -> value
        }
    }

    /* =========================
     * 工具方法
     * ========================= */

    private fun safeCharset(cs: Charset?): Charset {
        // A body without a declared charset is read as UTF-8.
        return cs ?: Charsets.UTF_8
    }

    private fun limitLength(input: String): String {
        return if (input.length <= MAX_BODY_LOG_LENGTH) {
            input
        } else {
            "${input.substring(0, MAX_BODY_LOG_LENGTH)}\n... (${input.length} chars total)"
        }
    }

    private fun decodeUnicodeForLog(input: String): String {
        return try {
            val regex = Regex("\\\\u([0-9a-fA-F]{4})")
            regex.replace(input) {
                it.groupValues[1]
                    .toInt(16)
                    .toChar()
                    .toString()
            }
        } catch (_: Exception) {
            input
        }
    }

    /* =========================
     * 工具方法
     * ========================= */

    private fun formatDuration(ms: Double): String {
        // 850.0 gives 850.00ms and 1500.0 gives 1.50s; the decimal separator follows the default
        // locale.
        return if (ms < 1000) {
            "%.2fms".format(ms)
        } else {
            "%.2fs".format(ms / 1000)
        }
    }

    private fun isPlainText(buffer: Buffer): Boolean {
        return try {
            val copy = Buffer()
            // Only a copy of at most the first 64 bytes is inspected, so the body buffer is left
            // untouched.
            buffer.copyTo(
                copy,
                0,
                minOf(buffer.size, 64L)
            )
            var count = 0
            var control = 0
            // Reads up to 16 code points. Tab, newline and carriage return are ISO controls but
            // also whitespace, so they are not counted. An empty body yields true, and any read
            // error yields false.
            while (count < 16 && !copy.exhausted()) {
                val cp = copy.readUtf8CodePoint()
                if (Character.isISOControl(cp) &&
                    !Character.isWhitespace(cp)
                ) {
                    control++
                }
                count++
            }
            control == 0
        } catch (_: Exception) {
            false
        }
    }

    private fun safeReadString(
        buffer: Buffer,
        charset: Charset
    ): String {
        return try {
            // Reads from a clone so the original buffer keeps its bytes.
            sanitizeForLog(buffer.clone().readString(charset))
        } catch (_: Exception) {
            "<failed to read body as string>"
        }
    }

    private fun sanitizeForLog(input: String): String {
        val builder = StringBuilder(input.length)

        for (ch in input) {
            when {
                ch == '\n' || ch == '\r' || ch == '\t' -> {
                    builder.append(ch)
                }

                ch.code < 0x20 || ch.code >= 0x7F -> {
                    builder.append("\\u%04x".format(ch.code))
                }

                else -> {
                    builder.append(ch)
                }
            }
        }

        return builder.toString()
    }

    companion object {
        /**
         * This cap counts characters and is applied by limitLength before the total-length note is
         * appended.
         */
        private const val MAX_BODY_LOG_LENGTH = 200_000
        private const val TAG = "RawHttp"
    }
}

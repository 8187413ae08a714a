/*
 * Rewrites OkHttp responses: the body is read fully and parsed as an EncryptResponse. When data
 * and iv both look like Base64, it derives a key from seed through StringTestProvider and decrypts
 * data with TestUtil. On success the new body is rebuilt from the wrapper's code and msg, with the
 * decrypted text as data; on any failed step the body is the original raw text. Because reading
 * the body consumes it, every path after that read returns a rebuilt response. Decryption failures
 * are logged through AppLogger.
 */
package com.lanberia.common.net.test

import logging.AppLogger
import android.content.Context
import com.lanberia.common.bean.EncryptResponse
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 拦截响应：识别加密结构，解密成功时返回解密后的数据，否则返回原始数据
 */
class StrInterceptor(
    private val context: Context
) : Interceptor {

    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val originalResponse = chain.proceed(request)

        // A response without a body is passed on untouched.
        val body = originalResponse.body ?: return originalResponse

        // string() reads the whole body into memory and closes it, so from here on the original
        // body cannot be read again and rebuild is required on every path.
        val rawBody = body.string()

        // ① 判断结构
        val encryptResponse = runCatching {
            // runCatching turns a Gson parse failure, such as non-JSON text or a top-level array,
            // into null; an empty body also yields null.
            gson.fromJson(rawBody, EncryptResponse::class.java)
        }.getOrNull()

        if (encryptResponse == null) {
            /**
             * 走到这里的，就是其他特殊情况，只看原始数据即可
             */
            return finishAndLog(request, originalResponse, rawBody)
        }

        // ② 判断是否是加密结构
        if (!looksLikeEncrypted(encryptResponse.data, encryptResponse.iv)) {
            /**
             * 走到这里的，就是其他特殊情况，只看原始数据即可
             */
            return finishAndLog(request, originalResponse, rawBody)
        }

        // ③ 解密
        val key = StringTestProvider.strTest(context, encryptResponse.seed ?: "")

        // Reached only when iv is non-blank, so the empty-string fallback only satisfies the type;
        // a null seed still derives a key from the device id and testStr.
        val decryptResult = TestUtil.decryptSafely(
            base64Cipher = encryptResponse.data,
            base64Iv = encryptResponse.iv ?: "",
            key = key
        )

        if (!decryptResult.success) {
            logError(
                request = request,
                encryptResponse = encryptResponse,
                errorType = decryptResult.error?.javaClass?.simpleName,
                message = decryptResult.error?.message
            )
            return finishAndLog(request, originalResponse, rawBody)
        }

        // plainText is inserted raw, so it must itself be valid JSON; msg passes through
        // gson.toJson, so it is quoted and escaped. For example, code 200, msg ok and plaintext
        // {"a":1} give {"code":200,"msg":"ok","data":{"a":1}}.
        val decryptedJsonBody =
            """
            {
              "code": ${encryptResponse.code},
              "msg": ${gson.toJson(encryptResponse.msg)},
              "data": ${decryptResult.plainText}
            }
        """.trimIndent()

        return finishAndLog(request, originalResponse, decryptedJsonBody)
    }

    /**
     * 最终返回
     */
    private fun finishAndLog(
        request: Request,
        originalResponse: Response,
        finalBodyContent: String
    ): Response {

        // ===== 重新构建返回 =====
        return rebuild(originalResponse, finalBodyContent)
    }

    private fun rebuild(response: Response, json: String): Response {
        // Status, headers and protocol are kept from the original response; only the body is
        // replaced, reusing the original content type.
        return response.newBuilder()
            .body(json.toResponseBody(response.body?.contentType()))
            .build()
    }

    /**
     * data = EncryptResponse.data，通过正则做了base64判断
     * iv = EncryptResponse.iv，通过正则做了base64判断
     */
    private fun looksLikeEncrypted(
        data: String?,
        iv: String?
    ): Boolean {

        // Either value null, empty or whitespace-only means the body is treated as plain.
        if (data.isNullOrBlank() || iv.isNullOrBlank()) return false

        return isBase64(data) && isBase64(iv)
    }

    private fun isBase64(value: String): Boolean {
        // Accepts only the standard alphabet with up to two trailing '=' and no whitespace or
        // URL-safe characters; length is not checked, so decoding can still fail later.
        val regex = Regex("^[A-Za-z0-9+/]+={0,2}$")
        return regex.matches(value)
    }

    private fun logResponseBody(
        request: Request,
        response: Response,
        bodyContent: String
    ) {

        val url: HttpUrl = request.url

        val msg = """
            ┌──── HTTP RESPONSE ────
            │ url      : $url
            │ code     : ${response.code}
            │ body :
            $bodyContent
            └──────────────────────
        """.trimIndent()

        logLong(msg)
    }

    private fun logError(
        request: Request,
        encryptResponse: EncryptResponse,
        errorType: String?,
        message: String?
    ) {

        // The failure log carries the URL, wrapper code and msg, the iv, the raw ciphertext and
        // the exception's class name and message.
        val msg = """
            🔐 AES 解密失败
            ▶ URL: ${request.url}
            ▶ code: ${encryptResponse.code}
            ▶ msg: ${encryptResponse.msg}
            ▶ iv: ${encryptResponse.iv}
            ▶ rawData: ${encryptResponse.data}
            ▶ error: $errorType
            ▶ reason: $message
            """.trimIndent()

        AppLogger.log(msg)
    }

    /**
     * 按 UTF-8 字节数分段输出长日志
     */
    private fun logLong(msg: String) {

        // Limit is measured in UTF-8 bytes, not characters.
        val maxBytes = 3000
        val bytes = msg.toByteArray(Charsets.UTF_8)

        if (bytes.size <= maxBytes) {
            AppLogger.forTag("RawHttp").log(msg)
            return
        }

        val chunks = ArrayList<String>()
        val sb = StringBuilder()
        var currentBytes = 0

        for (ch in msg) {
            // ASCII characters count 1 byte and common CJK characters 3, so a chunk holds fewer
            // characters when the text is Chinese.
            val chBytes = ch.toString().toByteArray(Charsets.UTF_8).size
            // The chunk is closed before a character that would overflow it; 2999 bytes followed
            // by a 3-byte char starts a new chunk with that char.
            if (currentBytes + chBytes > maxBytes) {
                chunks.add(sb.toString())
                sb.clear()
                currentBytes = 0
            }
            sb.append(ch)
            currentBytes += chBytes
        }

        if (sb.isNotEmpty()) {
            chunks.add(sb.toString())
        }

        val total = chunks.size
        // Each piece is prefixed with its position, e.g. [1/3], so the parts can be reassembled in
        // order.
        chunks.forEachIndexed { index, s ->
            AppLogger.forTag("RawHttp")
                .log(String.format("[%d/%d] %s", index + 1, total, s))
        }
    }
}

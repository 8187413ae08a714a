package com.melnobex.qifo.utils

import com.melnobex.qifo.model.DomainCheckResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Probes the API domains and picks one that answers (see DomainCheckerCheckDomainsClosure). */
object DomainChecker {

    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /** A domain as a base URL: with a scheme and one trailing slash. */
    fun normalizeUrl(url: String?): String {
        val trimmed = url?.trim().orEmpty()
        val withScheme = if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else "https://$trimmed"
        return withScheme.trimEnd('/') + "/"
    }

    /** One probe: the domain answers an HTTP request. */
    fun checkDomain(url: String): Boolean = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { it.isSuccessful }
    } catch (e: Exception) {
        false
    }

    /** Whether the network works at all. */
    fun checkBaidu(): Boolean = checkDomain("https://www.baidu.com/")

    suspend fun checkDomains(encryptedDomains: List<String>, preUrl: String): DomainCheckResult =
        withContext(Dispatchers.IO) { DomainCheckerCheckDomainsClosure(preUrl, encryptedDomains).invoke(this) }
}

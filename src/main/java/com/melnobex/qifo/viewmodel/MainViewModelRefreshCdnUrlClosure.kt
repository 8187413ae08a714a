/*
 * Suspend block that fetches a CDN base URL and, when it has changed, saves it and updates
 * TheaterConfig's default root.
 */
package com.melnobex.qifo.viewmodel

import com.chat.theater.TheaterConfig
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage
import kotlinx.coroutines.CoroutineScope

internal class MainViewModelRefreshCdnUrlClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = ApiRequests.fetchCdnUrl().data
        val url = data?.url
        if (!url.isNullOrBlank()) {
            // Normalize to exactly one trailing slash
            val base = url.trimEnd('/') + "/"
            if (AppStorage.getCdnUrl() != base) {
                AppStorage.setCdnUrl(base)
                TheaterConfig.DEFAULT_CDN_ROOT = base
            }
        }
    }
}

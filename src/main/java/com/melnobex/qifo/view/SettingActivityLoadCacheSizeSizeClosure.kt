/*
 * Returns CacheUtil's formatted cache size as the coroutine's result, for the caller to display.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import util.CacheUtil

class SettingActivityLoadCacheSizeSizeClosure(
    private val view: SettingActivity
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        return CacheUtil.formatCacheSize(view)
    }
}

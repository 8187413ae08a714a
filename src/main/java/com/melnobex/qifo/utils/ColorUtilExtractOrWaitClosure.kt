/*
 * Loads the colour for a key once, caches it, and then hands it to every callback waiting under
 * that key in ColorUtil.pendingRequests. Each callback runs on the main thread, one after another.
 */
package com.melnobex.qifo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ColorUtilExtractOrWaitClosure(
    private val loader: suspend () -> Int,
    private val key: String,
    private val colorUtil: ColorUtil
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to a dark grey (0xFF333333) when loading fails
        val rawColor = try { loader() } catch (e: Exception) { 0xFF333333.toInt() }
        // The fallback colour is cached like a loaded one.
        ColorUtil.cacheColor(key, rawColor)
        // Removing the list under the colorUtil lock means each waiting list is delivered at most
        // once. With no list there is nobody to notify, so it returns.
        val waiters = synchronized(colorUtil) {
            ColorUtil.pendingRequests.remove(key)
        } ?: return
        for (cb in waiters) {
            withContext(Dispatchers.Main) {
                cb(rawColor)
            }
        }
    }
}

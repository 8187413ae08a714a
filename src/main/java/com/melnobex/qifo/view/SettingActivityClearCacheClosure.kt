/*
 * Drops Glide's in-memory image cache, then writes the recomputed cache size into settingBar2's
 * right text; Glide's clearMemory must run on the main thread.
 */
package com.melnobex.qifo.view

import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import util.CacheUtil

class SettingActivityClearCacheClosure(
    private val view: SettingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Glide.get(view).clearMemory()
        view.binding.settingBar2.setRightText(CacheUtil.formatCacheSize(view))
    }
}

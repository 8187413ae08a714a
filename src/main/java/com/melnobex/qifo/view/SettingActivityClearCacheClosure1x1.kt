package com.melnobex.qifo.view

import com.bumptech.glide.I000O
import kotlinx.coroutines.CoroutineScope
import util.CacheUtil

class SettingActivityClearCacheClosure1x1(
    private val view: SettingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        I000O.I000il0l1oOI(view).I000O()
        view.binding.clearCacheItem.setRightText(CacheUtil.formatCacheSize(view))
    }
}

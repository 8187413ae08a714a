/*
 * Adapts a SettingActivity into a no-argument function that triggers its clearCache.
 */
package com.melnobex.qifo.view

class ClearCacheAction(
    private val view: SettingActivity
) : () -> Unit {
    override fun invoke() {
        view.clearCache()
    }
}

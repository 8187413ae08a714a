/*
 * Hides the soft keyboard for ScriptSearchActivity shortly after launch; a scope cancelled during
 * the pause leaves the keyboard alone.
 */
package com.melnobex.qifo.view

import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScriptSearchActivityInitViewClosure(
    private val activity: ScriptSearchActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 短暂延迟 20 毫秒后再处理软键盘
        delay(20L)
        KeyboardUtils.hideSoftInput(activity)
    }
}

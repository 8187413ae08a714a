/*
 * Runs both activity countdown ticks once per second until the passed scope stops being active.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每秒执行一次倒计时任务，直到协程不再活跃
 */
class ScriptTalkLoop(
    private val activity: ScriptTalkActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 使用 isActive 检查协程是否仍在活跃状态
        while (scope.isActive) {
            // Night-mode ticks before VIP in each round; the first round runs immediately, before
            // any delay.
            activity.invokeNightModeCountdown()
            activity.invokeVipCountdown()
            // 挂起指定的时间间隔
            delay(1000L)
        }
    }
}

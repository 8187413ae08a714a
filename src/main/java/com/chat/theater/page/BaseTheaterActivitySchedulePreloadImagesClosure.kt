/*
 * Suspends until the activity's theaterJob finishes and does nothing else.
 */
package com.chat.theater.page

import kotlinx.coroutines.CoroutineScope

/** 等待页面的前置任务完成后再继续图片预加载。 */
internal class BaseTheaterActivitySchedulePreloadImagesClosure(
    private val activity: BaseTheaterActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.theaterJob.await()
    }
}

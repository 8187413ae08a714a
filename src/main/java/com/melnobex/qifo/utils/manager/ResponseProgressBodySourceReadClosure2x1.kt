/*
 * Invoking this suspend lambda collects a one-element flow holding 1 into a ProgressCollector, so
 * onProgress runs once.
 */
package com.melnobex.qifo.utils.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

internal class ResponseProgressBodySourceReadClosure2x1(
    source: BodySource?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow {
            emit(1)
        }.collect(ProgressCollector(null))
    }
}

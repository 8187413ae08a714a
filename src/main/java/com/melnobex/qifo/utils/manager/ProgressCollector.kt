/*
 * Collects Int values from a flow; each emit calls onProgress, which invokes
 * BodySource.resolveSource(null).
 */
package com.melnobex.qifo.utils.manager

import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(source: BodySource?) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onProgress(value)
    }

    suspend fun onProgress(value: Int) {
        BodySource.resolveSource(null)
    }
}

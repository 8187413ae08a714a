package com.melnobex.qifo.utils

import kotlinx.coroutines.CoroutineScope

// Delivers the extracted color to the result callback.
internal class ColorUtilExtractColorFromDrawableAsyncDarkerResultClosure(
    private val onResult: (Int) -> Unit,
    private val color: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        onResult(color)
    }
}

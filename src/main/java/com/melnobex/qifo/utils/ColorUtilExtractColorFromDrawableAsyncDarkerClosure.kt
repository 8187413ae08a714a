/*
 * A coroutine body that extracts a colour from a drawable, darkens it and passes the result to
 * onResult on the main thread. Extraction and darkening run on whatever dispatcher the calling
 * scope uses.
 */
package com.melnobex.qifo.utils

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ColorUtilExtractColorFromDrawableAsyncDarkerClosure(
    private val drawable: Drawable,
    private val onResult: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rawColor = ColorUtil.extractColorFromDrawable(drawable)
        val result = ImageColorUtils.darkenColor(rawColor)
        // Deliver the darkened color on the main thread
        withContext(Dispatchers.Main, ColorUtilExtractColorFromDrawableAsyncDarkerResultClosure(onResult, result))
    }
}

/*
 * Loads an image from a URL with Glide and reduces it to one color int, exposed as a suspendable
 * function object.
 */
package com.melnobex.qifo.utils

import android.content.Context
import com.bumptech.glide.Glide

internal class ColorUtilExtractColorFromUrlClosure(
    private val appCtx: Context,
    private val imageUrl: String
) : suspend () -> Int {
    /**
     * Nothing here switches dispatcher, so the blocking load runs on whichever thread calls
     * invoke.
     */
    override suspend fun invoke(): Int {
        // Blocks until the image has been loaded
        val drawable = Glide.with(appCtx)
            .asDrawable()
            .load(imageUrl)
            .submit()
            .get()
        return ColorUtil.extractColorFromDrawable(drawable)
    }
}

/*
 * Extracts a color from each received drawable asynchronously, keyed by the hash of url or of an
 * empty string when null, with ImageProgressListener as the callback feeding the activity's
 * background color.
 */
package com.melnobex.qifo.view

import android.graphics.drawable.Drawable

import com.melnobex.qifo.utils.ColorUtil

class TintDrawableCallback(
    private val url: String?,
    private val activity: BaseScriptTalkActivity<*, *>
) : (Drawable) -> Unit {
    override fun invoke(`drawable`: Drawable) {
        ColorUtil.extractColorFromDrawableAsync(
            drawable,
            ColorUtil.hashUrl(url ?: ""),
            ImageProgressListener(activity)
        )
    }
}

/*
 * Image-load callback that hashes the url and starts async color extraction on the drawable, then
 * flushes the fragment's pending work without waiting for the result.
 */
package com.melnobex.qifo.view.fragment

import android.graphics.drawable.Drawable

import com.melnobex.qifo.utils.ColorUtil

/** 圖片載入後依 url 萃取顏色，再交由 [HomeTheaterFragment] 後續處理。 */
class ApplyDrawableColor(private val url: String, private val fragment: HomeTheaterFragment) : (Drawable?) -> Unit {
    override fun invoke(it: Drawable?) {
        val hash = ColorUtil.hashUrl(url)
        // 萃取結果經 ColorChangedNotifier 發到 home_page_color_changed
        ColorUtil.extractColorFromDrawableAsync(it!!, hash, ColorChangedNotifier)
        fragment.flushPending()
    }
}

/*
 * Draws a drawable into a new square ARGB_8888 bitmap, scaled to cover the square and anchored to
 * its top edge.
 */
package com.melnobex.qifo.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** 真实头像：center-crop 到正方形，top 对齐（脸靠近顶部，不裁头）。 */
object AvatarCropUtil {

    /**
     * 把 [src] 以 center-crop 缩放到 [sizePx] 正方形，写进 Bitmap。
     * 源图比正方形高时：水平居中、垂直顶对齐（不剩余下方空白）。
     * 源图比正方形宽时：水平居中裁切、垂直铺满。
     */
    fun cropTopAlignedSquare(src: Drawable, sizePx: Int): Bitmap {
        // A drawable without an intrinsic size (a non-positive width or height) is treated as
        // sizePx on that side.
        val sw = if (src.intrinsicWidth > 0) src.intrinsicWidth else sizePx
        val sh = if (src.intrinsicHeight > 0) src.intrinsicHeight else sizePx
        val dst = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dst)
        // The larger ratio makes the image cover the square. For example, 200x400 into 100 gives
        // 0.5, drawn 100x200 with the lower half cut off, while 400x200 gives 0.5, drawn 200x100
        // and shifted 50 px left.
        val scale = Math.max(sizePx.toFloat() / sw, sizePx.toFloat() / sh)

        // After the call, src's bounds are left at sw by sh.
        src.setBounds(0, 0, sw, sh)
        canvas.save()
        canvas.translate((sizePx - sw * scale) / 2f, 0f)
        canvas.scale(scale, scale)
        src.draw(canvas)
        canvas.restore()
        return dst
    }
}

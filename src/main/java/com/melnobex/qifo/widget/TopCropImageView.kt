/*
 * Replaces any image it is given with a bitmap drawn at the view's width and at a height that
 * keeps the source's aspect ratio. Bitmaps, drawables, resources, layout and refreshTopCrop all
 * end in cropTopFillWidth. The call happens at once when the width is known, or later from
 * onLayout or a posted task while it is still zero. The ShapeableImageView parent then shows the
 * rendered bitmap with its own scale type and shape.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {

    private fun cropTopFillWidth(drawable: Drawable, targetWidth: Int): Bitmap {
        val w0 = drawable.intrinsicWidth
        val h0 = drawable.intrinsicHeight
        // A drawable without an intrinsic size, such as a colour drawable, is painted into a
        // square of targetWidth.
        if (w0 <= 0 || h0 <= 0) {
            val bmp = Bitmap.createBitmap(targetWidth, targetWidth, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, targetWidth, targetWidth)
            drawable.draw(Canvas(bmp))
            return bmp
        }
        // Example: a 200×100 source in a 400px-wide view gives 400/200*100 = 200px; coerceAtLeast
        // keeps the height at least 1px.
        val targetH = (targetWidth.toFloat() / w0 * h0).toInt().coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(targetWidth, targetH, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, targetWidth, targetH)
        drawable.draw(Canvas(bmp))
        return bmp
    }

    private fun recropIfReady() {
        val drawable = this.drawable ?: return
        if (width == 0) return
        // Skips the redraw when the current drawable already matches the view size.
        if (drawable.intrinsicWidth == width && drawable.intrinsicHeight == height) return
        super.setImageDrawable(BitmapDrawable(context.resources, cropTopFillWidth(drawable, width)))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recropIfReady()
    }

    /**
     * 主动触发一次按宽度铺满、保留顶部的裁切。
     */
    fun refreshTopCrop() {
        recropIfReady()
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            super.setImageBitmap(bitmap)
            return
        }
        setImageDrawable(BitmapDrawable(context.resources, bitmap))
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // While the width is still 0 the drawable is kept as given; onLayout later rescales it
        // through recropIfReady.
        if (drawable == null || width == 0) {
            super.setImageDrawable(drawable)
            return
        }
        val bmp = cropTopFillWidth(drawable, width)
        super.setImageDrawable(BitmapDrawable(context.resources, bmp))
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // The rescale is posted so it runs after the current message, by which time layout may
        // have given the view a width.
        post { recropIfReady() }
    }
}

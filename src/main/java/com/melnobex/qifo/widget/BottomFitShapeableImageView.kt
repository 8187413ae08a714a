/*
 * Scales the drawable to fit inside the padded area without cropping, centres it horizontally and
 * pins it to the bottom, using an explicit image matrix. The matrix is recomputed after layout,
 * after size changes and on each image change, since it depends on both the view size and the
 * drawable's intrinsic size.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView

import kotlin.math.roundToInt

/**
 * 底部对齐且显示完整图片的自定义ImageView。
 * 嗨：使用 MATRIX 模式，手动设置图片显示位置
 */
class BottomFitShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun applyBottomFitMatrix() {
        val drawable = drawable ?: return

        val viewW = width - paddingLeft - paddingRight
        val viewH = height - paddingTop - paddingBottom
        if (viewW <= 0 || viewH <= 0) return
        val intrinsicW = drawable.intrinsicWidth
        val intrinsicH = drawable.intrinsicHeight
        if (intrinsicW <= 0 || intrinsicH <= 0) return

        // The smaller ratio keeps the whole image visible. For example, a 100x100 image in a
        // 200x300 area scales by 2 to 200x200, giving dx 0 and dy 100, so it sits on the bottom.
        val scale = minOf(viewW / intrinsicW.toFloat(), viewH / intrinsicH.toFloat())
        val newW = (intrinsicW * scale).roundToInt()
        val newH = (intrinsicH * scale).roundToInt()
        val dx = (paddingLeft + (viewW - newW) / 2f).roundToInt().toFloat()
        val dy = (paddingTop + (viewH - newH)).toFloat() // 底部对齐（无padding时也是viewH - newH）

        imageMatrix = Matrix().apply {
            // The scale is derived from the rounded sizes so the drawn image spans whole pixels.
            setScale(newW / intrinsicW.toFloat(), newH / intrinsicH.toFloat())
            postTranslate(dx, dy)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyBottomFitMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyBottomFitMatrix()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        applyBottomFitMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyBottomFitMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // Deferred to a later pass of the main message queue instead of running immediately.
        post { applyBottomFitMatrix() }
    }
}

/*
 * Shows an image scaled to fill the view and clipped to a rounded rectangle. After each layout
 * pass, applyCenterCrop builds a scale-and-translate matrix from the drawable's intrinsic size and
 * the view size. updateClipPath then rebuilds a rounded-rect path over the view bounds. Both
 * onDraw and dispatchDraw clip the canvas to that shared path, so the path must be rebuilt
 * whenever the size or radius changes.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import kotlin.math.max

class RoundedCenterCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {

    /**
     * Radius in pixels, used for both the x and y corner radii of the clip path.
     */
    private var cornerRadius = 0f
    private val rect = RectF()
    /**
     * Reused across layouts to avoid allocating per pass; it stays empty until updateClipPath
     * first runs.
     */
    private val clipPath = Path()

    init {
        scaleType = ScaleType.MATRIX // 关键：用 MATRIX 才能自定义裁切
        val radiusAttr = intArrayOf(android.R.attr.radius)
        val ta = context.obtainStyledAttributes(attrs, radiusAttr)
        cornerRadius = ta.getDimension(0, getDp(20f)) // 默认20dp
        ta.recycle()
    }

    /**
     * Adds 0.5 but keeps the float, e.g. 20dp at density 3 gives 60.5.
     */
    private fun getDp(dp: Float): Float =
        dp * context.resources.displayMetrics.density + 0.5f

    /**
     * Only the path depends on the radius, so the crop matrix is left alone.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        updateClipPath()
        invalidate()
    }

    /**
     * Recomputes both after every layout so the matrix and clip follow the current size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyCenterCrop()
        updateClipPath()
    }

    // 1. 动态计算裁切矩阵
    private fun applyCenterCrop() {
        val drawable = drawable ?: return
        val dw = drawable.intrinsicWidth.toFloat()
        val dh = drawable.intrinsicHeight.toFloat()
        val vw = width.toFloat()
        val vh = height.toFloat()
        // Drawables without an intrinsic size report -1 and unmeasured views report 0; both skip
        // the update, leaving the previous imageMatrix.
        if (dw <= 0 || dh <= 0 || vw <= 0 || vh <= 0) return

        // 计算缩放比例，保证填满
        val scale: Float
        var dx = 0f
        var dy = 0f
        // The larger ratio makes the image cover both sides, e.g. a 200x100 drawable in a 300x300
        // view gives max(1.5, 3) = 3, so it is drawn at 600x300.
        scale = max(vw / dw, vh / dh)
        // 居中
        dx = (vw - dw * scale) * 0.5f
        // The overflow is split evenly: in the example dx = (300 - 600) * 0.5 = -150 and dy = 0.
        dy = (vh - dh * scale) * 0.5f
        val matrix = Matrix()
        // Scale first, then translate, so dx and dy are in view pixels rather than drawable units.
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        imageMatrix = matrix
    }

    // 2. 动态计算圆角 path
    private fun updateClipPath() {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // save/restore keeps the clip from leaking into later drawing on the same canvas.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Everything super.onDraw paints, including the drawable under imageMatrix, is cut to the
        // rounded rect.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}

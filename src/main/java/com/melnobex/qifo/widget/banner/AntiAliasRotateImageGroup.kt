/*
 * Draws its children rotated about the view's centre and enlarged, inside a rounded rectangle
 * inset from every edge. The four settings are read once from XML attributes and each defaults to
 * 0, which means no rotation, no enlargement, square corners and no inset. Only dispatchDraw
 * applies them, to the canvas.
 */
package com.melnobex.qifo.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.melnobex.qifo.R

/**
 * 把子 View 旋转 rotateDegrees 绘制，放大 overscanFraction 以盖住旋转露出的边角，
 * 再按 cornerRadiusDp 圆角、内缩 edgeInsetPx 裁剪
 */
class AntiAliasRotateImageGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val cornerRadius: Float
    private val edgeInset: Float
    private val overscan: Float
    private val rotateDegrees: Float
    private val clipPath = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AntiAliasRotateImageGroup)
        // cornerRadiusDp is read as a plain float and multiplied by density, so 8 at density 3
        // gives 24px. edgeInsetPx is read as a dimension, so its unit is resolved by the
        // resources.
        cornerRadius = a.getFloat(R.styleable.AntiAliasRotateImageGroup_cornerRadiusDp, 0f) * resources.displayMetrics.density
        edgeInset = a.getDimension(R.styleable.AntiAliasRotateImageGroup_edgeInsetPx, 0f)
        overscan = a.getFloat(R.styleable.AntiAliasRotateImageGroup_overscanFraction, 0f)
        rotateDegrees = a.getFloat(R.styleable.AntiAliasRotateImageGroup_rotateDegrees, 0f)
        a.recycle()
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(edgeInset, edgeInset, width - edgeInset, height - edgeInset)
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        // The clip is set before the rotation, so it stays axis-aligned while the children turn
        // inside it.
        canvas.clipPath(clipPath)
        val cx = width / 2f
        val cy = height / 2f
        canvas.rotate(rotateDegrees, cx, cy)
        // Both transforms pivot on the centre. With overscan 0.1 the children are drawn at 110%,
        // which fills the corners the rotation would leave bare.
        canvas.scale(1f + overscan, 1f + overscan, cx, cy)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}

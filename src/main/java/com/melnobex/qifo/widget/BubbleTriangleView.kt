/*
 * Draws a filled speech-bubble shape: a rounded rectangle that ends bottomMargin above the bottom,
 * with a downward triangle centred under it that reaches the bottom edge. Sizes come from XML
 * attributes or defaults and are kept in pixels. The paths are rebuilt whenever the size or a
 * geometry setter changes, and onDraw only fills the combined path.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.melnobex.qifo.R

class BubbleTriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Defaults are in dp and converted with the screen density, e.g. 16dp becomes 32px at density
     * 2; the same defaults are repeated for the XML attributes below.
     */
    private var triangleBase = 16f.dpToPx()
    private var triangleHeight = 10f.dpToPx()
    private var bottomMargin = 6f.dpToPx()
    private var rectCornerRadius = 16f.dpToPx()
    private var rectColor = Color.parseColor("#8663E5")

    // 缓存画笔和路径
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val rectPath = Path()
    private val trianglePath = Path()
    private val combinedPath = Path()

    init {
        // 读取自定义属性
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.BubbleTriangleView, 0, 0).apply {
                triangleBase =
                    getDimension(R.styleable.BubbleTriangleView_triangleBase, 16f.dpToPx())
                triangleHeight =
                    getDimension(R.styleable.BubbleTriangleView_triangleHeight, 10f.dpToPx())
                bottomMargin =
                    getDimension(R.styleable.BubbleTriangleView_bottomMargin, 6f.dpToPx())
                rectCornerRadius =
                    getDimension(R.styleable.BubbleTriangleView_rectCornerRadius, 16f.dpToPx())
                rectColor =
                    getColor(R.styleable.BubbleTriangleView_rectColor, Color.parseColor("#8663E5"))
                // The TypedArray must be recycled once read so it can be reused.
                recycle()
            }
        }
        paint.color = rectColor

        // 开启硬件加速
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun Float.dpToPx(): Float {
        return this * resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 只在尺寸变化时重新计算Path
        updatePaths(w, h)
    }

    private fun updatePaths(w: Int, h: Int) {
        // Returns before resetting anything, so setters called before the first layout leave the
        // paths empty, and onSizeChanged builds them later.
        if (w <= 0 || h <= 0) return

        rectPath.reset()
        trianglePath.reset()
        combinedPath.reset()

        val rectLeft = 0f
        val rectTop = 0f
        val rectRight = w.toFloat()
        val rectBottom = h - bottomMargin

        // 1. 创建圆角矩形路径
        rectPath.addRoundRect(
            rectLeft,
            rectTop,
            rectRight,
            rectBottom,
            rectCornerRadius,
            rectCornerRadius,
            Path.Direction.CW
        )

        // 2. 创建三角形路径
        val triangleTop = h - triangleHeight
        // With the defaults, the triangle starts 10dp above h while the rectangle ends 6dp above
        // h, so the shapes overlap by 4dp and join without a gap.
        val triangleLeft = (w - triangleBase) / 2f
        val triangleRight = triangleLeft + triangleBase
        val triangleBottom = h.toFloat()

        trianglePath.moveTo(triangleLeft, triangleTop)
        trianglePath.lineTo(triangleRight, triangleTop)
        trianglePath.lineTo(triangleLeft + triangleBase / 2, triangleBottom)
        trianglePath.close()

        // 3. 合并路径
        combinedPath.addPath(rectPath)
        // Both shapes go into one path and are filled with the same paint in a single draw call.
        combinedPath.addPath(trianglePath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(combinedPath, paint)
    }

    // 供外部调用的 Setter 方法

    /**
     * 设置三角形底边长度（dp）
     */
    fun setTriangleBase(base: Float) {
        // The argument is in dp and stored in px, so getTriangleBase returns a different number
        // than was passed in unless the density is 1.
        this.triangleBase = base.dpToPx()
        updatePaths(width, height)
        invalidate()
    }

    /**
     * 设置三角形高度（dp）
     */
    fun setTriangleHeight(height: Float) {
        this.triangleHeight = height.dpToPx()
        // The parameter shadows the view's height property, hence this.height for the current view
        // height.
        updatePaths(width, this.height)
        invalidate()
    }

    /**
     * 设置三角形底部边距（dp）
     */
    fun setBottomMargin(margin: Float) {
        this.bottomMargin = margin.dpToPx()
        updatePaths(width, height)
        invalidate()
    }

    /**
     * 设置矩形圆角半径（dp）
     */
    fun setRectCornerRadius(radius: Float) {
        this.rectCornerRadius = radius.dpToPx()
        updatePaths(width, height)
        invalidate()
    }

    /**
     * 设置矩形颜色
     */
    fun setRectColor(color: Int) {
        this.rectColor = color
        // A colour change only affects the paint, so the paths are not rebuilt.
        paint.color = color
        invalidate()
    }

    /**
     * 获取当前三角形底边长度（px）
     */
    fun getTriangleBase(): Float {
        return triangleBase
    }

    /**
     * 获取当前三角形高度（px）
     */
    fun getTriangleHeight(): Float {
        return triangleHeight
    }

    /**
     * 获取矩形实际高度（不包括底部边距）
     */
    fun getRectHeight(): Float {
        // In pixels, taken from the current laid-out height.
        return height - bottomMargin
    }
}

/*
 * Clips the image to a shape with rounded top corners, rounded bottom corners and a
 * downward-bulging circular arc across the bottom middle. onSizeChanged rebuilds one shared Path
 * from the current size. circleCenter supplies the circle through the arc's two ends and its
 * lowest point. onDraw then clips the canvas to that path around the normal ImageView drawing, so
 * the path must exist before the first draw.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * 剧场图用的裁切 ImageView：
 * - 顶部两个圆角由 [topCornerPx] 控制
 * - 底部两端是圆角（半径 [bottomCornerPx]）
 * - 底部中央一段向下凸出的圆弧，两端点为 ([arcMarginX], h-[arcMarginBottom]) 与 (w-[arcMarginX], h-[arcMarginBottom])，
 *   弧的中点比两端点低 [arcSag]
 */
class TheaterClipImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val topCornerPx = dp(30f)
    private val bottomCornerPx = dp(30f)
    private val arcMarginX = dp(20f)
    private val arcMarginBottom = dp(25f) // 圆弧两端点距底边的距离
    private val arcSag = dp(35f) // 圆弧中点相对两端点向下的深度

    private val clipPath = Path()

    init {
        // A software layer makes the canvas.clipPath in onDraw take effect whether or not hardware
        // acceleration is on. Clipping to a path on a hardware canvas is unsupported on old API
        // levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends only on the size, so it is rebuilt here and reused by every onDraw.
        buildPath(w.toFloat(), h.toFloat())
    }

    private fun buildPath(w: Float, h: Float) {
        clipPath.reset()

        val topR = topCornerPx
        val bottomR = bottomCornerPx
        val arcY = h - arcMarginBottom // 圆弧两端点 Y（基线）
        val endX = w - arcMarginX
        val rightX = endX // 右端点 X = w - arcMarginX
        val midX = w / 2f
        // With these dp values the lowest arc point lies 10dp below the view's bottom edge (35 −
        // 25), so part of the bulge falls outside the view.
        val peakY = arcY + arcSag // 圆弧最低点 Y = 基线之下（Y 越大越靠下）

        // 经过边缘点 (arcMarginX, arcY)、(rightX, arcY)、底部中点 (w/2, peakY) 的圆弧
        val (cx, cy) = circleCenter(
            arcMarginX, arcY,
            rightX, arcY,
            midX, peakY
        )
        // Worked example at density 1 with w 360: the ends sit 160px either side of midX and the
        // sag is 35. The centre then lies about 348px above the baseline, giving a radius of about
        // 383px.
        val radius = sqrt((arcMarginX - cx) * (arcMarginX - cx) + (arcY - cy) * (arcY - cy))

        // 两个端点相对圆心的角度，用于 arcTo(rect, startAngle, sweep)
        val keelStart = Math.toDegrees(atan2((arcY - cy).toDouble(), (arcMarginX - cx).toDouble())).toFloat()
        val keelEnd = Math.toDegrees(atan2((arcY - cy).toDouble(), (rightX - cx).toDouble())).toFloat()
        // In that example keelEnd ≈ 65.3° and keelStart ≈ 114.7°, so the sweep is +49.4°. That is
        // clockwise on screen and passes 90°, straight down, at the lowest point.
        var diff = norm(keelStart) - norm(keelEnd)
        if (diff < 0f) diff += 360f
        // 取绝对值不超过 180° 的扫过角度
        val sweep = if (diff > 180f) diff - 360f else diff

        val arcRect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)

        clipPath.moveTo(0f, topR)
        // 左上角圆角
        clipPath.arcTo(RectF(0f, 0f, topR * 2, topR * 2), 180f, 90f, false)
        clipPath.lineTo(w - topR, 0f)
        // 右上角圆角
        clipPath.arcTo(RectF(w - topR * 2, 0f, w, topR * 2), 270f, 90f, false)
        clipPath.lineTo(w, h - bottomR)
        // 右下角圆角
        clipPath.arcTo(RectF(w - bottomR * 2, h - bottomR * 2, w, h), 0f, 90f, false)

        // 从 (rightX, arcY) 沿弧（经过 (midX, peakY)）到 (arcMarginX, arcY)
        clipPath.lineTo(rightX, arcY)
        clipPath.arcTo(arcRect, norm(keelEnd), sweep, false)

        // 从 (arcMarginX, arcY) 回到底部左圆角
        clipPath.lineTo(bottomR, h)
        // 左下角圆角
        clipPath.arcTo(RectF(0f, h - bottomR * 2, bottomR * 2, h), 90f, 90f, false)

        clipPath.lineTo(0f, topR)
        clipPath.close()
    }

    private fun norm(a: Float): Float {
        // Maps any angle into [0, 360). Kotlin's % keeps the sign, so −390 gives −30, then +360
        // and % again gives 330.
        return (a % 360f + 360f) % 360f
    }

    private fun circleCenter(
        x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float
    ): Pair<Float, Float> {
        // Each (a, b, c) triple is the perpendicular bisector a·x + b·y = c of one chord, and the
        // centre is where the two bisectors meet, solved by Cramer's rule.
        val a1 = x2 - x1
        val b1 = y2 - y1
        val c1 = (x1 + x2) / 2 * a1 + (y1 + y2) / 2 * b1
        val a2 = x3 - x2
        val b2 = y3 - y2
        val c2 = (x2 + x3) / 2 * a2 + (y2 + y3) / 2 * b2
        val det = a1 * b2 - a2 * b1
        // Collinear points, such as a zero sag, make the bisectors parallel. In that case the
        // midpoint of the first and third point is returned instead.
        if (abs(det) < 1e-6f) {
            return Pair((x1 + x3) / 2, (y1 + y3) / 2)
        }
        val x = (b2 * c1 - b1 * c2) / det
        val y = (a1 * c2 - a2 * c1) / det
        return Pair(x, y)
    }

    private fun dp(v: Float) = v * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        // save/restore keeps the clip limited to this view's own drawing.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}

/*
 * Clips a center-cropped image to a rounded rectangle that stops short of the bottom edge, with a
 * shallow elliptical bulge beneath it, then can darken the bottom with a gradient. onSizeChanged
 * rebuilds the clip path and the gradient shader from the new size, and onDraw only replays them.
 * Inside the clip, a grey fill is drawn first, then the image on top of it, then the mask last.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

/**
 * Image-only bezier clip/mask view.
 */
class BezierImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        // 设计宽度 340
        private const val DESIGN_WIDTH = 340f

        private const val CORNER_RADIUS = 30f
        private const val SIDE_HIDE = 16f
        private const val BOTTOM_INSET = 20f

        private const val ELLIPSE_SHOW_H = 30f
        private const val ELLIPSE_W = 540f
        private const val ELLIPSE_H = 246f
    }

    private val clipPath = Path()

    private val bgPaint = Paint().apply {
        color = Color.LTGRAY
    }

    /** 是否绘制底部遮罩 */
    var showMask = false

    /** 遮罩高度（dp） */
    var maskHeightDp = 420f

    /**
     * Its shader is assigned only in buildMaskShader, so a new maskHeightDp applies only after the
     * next size change; toggling showMask shows on the next redraw.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildClipPath(w, h)
        buildMaskShader(w, h)
    }

    private fun buildClipPath(w: Int, h: Int) {
        clipPath.reset()
        // At zero size clipPath stays empty, so onDraw clips everything away.
        if (w == 0 || h == 0) return

        val scale = w / dp2px(DESIGN_WIDTH)
        val corner = dp2px(CORNER_RADIUS)
        val bottom = h - dp2px(BOTTOM_INSET)
        val hideTop = h - dp2px(ELLIPSE_SHOW_H)

        val side = dp2px(SIDE_HIDE) * scale
        val ellipseW = dp2px(ELLIPSE_W) * scale
        val ellipseH = dp2px(ELLIPSE_H)

        val centerX = w / 2f
        // Placing the centre half an ellipse height above h makes the ellipse's lowest point touch
        // the view's bottom edge.
        val cy = h - ellipseH / 2f
        val left = centerX - ellipseW / 2f
        val right = centerX + ellipseW / 2f

        /* ---------- 动态矩形路径 ---------- */
        val rectPath = Path().apply {
            // Each corner is a quadratic curve with its control point at the true corner, e.g.
            // (0,corner) to (corner,0) via (0,0), rather than a circular arc.
            moveTo(0f, corner)
            quadTo(0f, 0f, corner, 0f)
            lineTo(w - corner, 0f)
            quadTo(w.toFloat(), 0f, w.toFloat(), corner)

            lineTo(w.toFloat(), bottom - corner)
            quadTo(w.toFloat(), bottom, w - corner, bottom)

            lineTo(corner, bottom)
            quadTo(0f, bottom, 0f, bottom - corner)

            lineTo(0f, corner)
            close()
        }

        /* ---------- 显示区域 ---------- */
        val circlePath = Path().apply {
            addOval(
                RectF(left, cy - ellipseH / 2, right, cy + ellipseH / 2),
                Path.Direction.CW
            )
        }

        val showRect = Path().apply {
            // This strip covers only the last ELLIPSE_SHOW_H of the height and is inset by side on
            // each edge; it overlaps the rectangle's last BOTTOM_INSET, so the bulge joins the
            // rectangle without a gap.
            addRect(side, hideTop, w - side, h.toFloat(), Path.Direction.CW)
        }

        val trimPath = Path().apply {
            op(circlePath, showRect, Path.Op.INTERSECT)
        }

        /* ---------- 最终 clipPath ---------- */
        clipPath.apply {
            // clipPath was reset to empty, so the first union yields the rectangle alone and the
            // second adds the trimmed bulge.
            op(rectPath, Path.Op.UNION)
            op(trimPath, Path.Op.UNION)
        }
    }

    private fun buildMaskShader(w: Int, h: Int) {
        val maskHeightPx = dp2px(maskHeightDp)
        maskPaint.shader = LinearGradient(
            0f,
            h.toFloat() - maskHeightPx,
            0f,
            h.toFloat(),
            intArrayOf(
                0x00000000,
                0xE6000000.toInt()
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )

    /* ======================
     * 核心 draw 逻辑
     * ====================== */
    override fun onDraw(canvas: Canvas) {

        canvas.save()

        // 1. 裁剪
        canvas.clipPath(clipPath)

        // 2. 填充背景（在裁剪内）
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            bgPaint
        )

        // 3. 绘制图片
        super.onDraw(canvas)

        // 4. 遮罩
        if (showMask) {
            canvas.drawRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                maskPaint
            )
        }

        canvas.restore()
    }


}

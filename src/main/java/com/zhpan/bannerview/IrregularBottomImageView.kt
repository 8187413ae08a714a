/*
 * Draws an image clipped to a path with four rounded corners and an arc along the bottom that bows
 * down by a sag amount. Radii and sag are stored in px and can come from XML attributes, the dp
 * setters or the px setter. Each setter rebuilds the path through refreshPath once the view has a
 * size, and onSizeChanged rebuilds it on every resize. onDraw clips the canvas to the latest path
 * before the image is drawn. The bottom arc's circle comes from circumcenter, which fits it
 * through both ends of the bottom edge and a middle point sag px lower.
 */
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.atan2

/**
 * 支持四角圆角 + 底部向下弓形裁剪的 ImageView。
 */
class IrregularBottomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Sag in px; it is 0 unless set from XML or a setter, and any value of 0 or less gives a
     * straight bottom edge.
     */
    private var bottomSag = 0f

    /**
     * One Path object is reused: buildPath resets and refills it.
     */
    private val path = Path()

    private var topLeftRadius = 0f

    private var topRightRadius = 0f

    private var bottomLeftRadius = 0f

    private var bottomRightRadius = 0f

    init {
        // Without XML attributes, the radii and sag stay 0 until a setter runs. With attributes,
        // cornerRadius (default 30dp) fills each corner whose own attribute is absent; the default
        // of -1 marks a corner attribute as absent.
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.IrregularBottomImageView
                )
            val defaultCornerPx = dpToPx(30f)
            val corner =
                a.getDimension(R.styleable.IrregularBottomImageView_cornerRadius, defaultCornerPx)
            val tl = a.getDimension(R.styleable.IrregularBottomImageView_topLeftRadius, -1f)
            val tr = a.getDimension(R.styleable.IrregularBottomImageView_topRightRadius, -1f)
            val bl = a.getDimension(R.styleable.IrregularBottomImageView_bottomLeftRadius, -1f)
            val br = a.getDimension(R.styleable.IrregularBottomImageView_bottomRightRadius, -1f)
            topLeftRadius = if (tl >= 0) tl else corner
            topRightRadius = if (tr >= 0) tr else corner
            bottomLeftRadius = if (bl >= 0) bl else corner
            bottomRightRadius = if (br >= 0) br else corner
            bottomSag =
                a.getDimension(R.styleable.IrregularBottomImageView_bottomSag, dpToPx(20f))
            a.recycle()
        }
        // Forces software rendering of this view, so the clipPath in onDraw runs on a software
        // canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 已知三点构造外接圆，返回圆心坐标。
     * 当三点共线时按弓形高度近似求出圆心。
     */
    fun circumcenter(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ): Pair<Float, Float> {
        // Each pair of points gives a chord direction (dx, dy), and c is the midpoint dotted with
        // that direction, so each perpendicular bisector is dx·x + dy·y = c; solving both
        // bisectors by Cramer's rule gives the center.
        val dx1 = x2 - x1
        val dy1 = y2 - y1
        val dx2 = x3 - x2
        val dy2 = y3 - y2
        val c1 = ((x1 + x2) / 2f) * dx1 + ((y1 + y2) / 2f) * dy1
        val c2 = ((x2 + x3) / 2f) * dx2 + ((y2 + y3) / 2f) * dy2
        val det = dx1 * dy2 - dx2 * dy1
        // A near-zero det means the points are almost collinear and the bisectors don't meet. In
        // that case the center is placed on the vertical through the chord midpoint, offset by
        // chord²/(8·dy1), with dy1 acting as the height.
        if (abs(det) < 1e-6) {
            val dx13 = x3 - x1
            val cx = (x1 + x3) / 2f
            val cy = (y1 + y3) / 2f - (dx13 * dx13) / (8f * dy1)
            return cx to cy
        }
        // For example, the points (30,200), (150,220) and (270,200) give c1=15000, c2=21000 and
        // det=-4800, so the center is (150,-150).
        val cx = (dy2 * c1 - dy1 * c2) / det
        val cy = (dx1 * c2 - dx2 * c1) / det
        return cx to cy
    }

    /**
     * Returns fractional px without rounding.
     */
    fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    // region 公开接口：动态调整圆角大小
    /** 更新四角圆角大小。unit 为 "dp" 时换算为 px，之后重建 Path。 */
    @Suppress("unused")
    fun setCornerRadii(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        unit: String
    ) {
        val density = resources.displayMetrics.density
        // Any unit string other than "dp" is taken as px.
        this.topLeftRadius = if (unit == "dp") topLeftRadius * density else topLeftRadius
        this.topRightRadius = if (unit == "dp") topRightRadius * density else topRightRadius
        this.bottomLeftRadius = if (unit == "dp") bottomLeftRadius * density else bottomLeftRadius
        this.bottomRightRadius =
            if (unit == "dp") bottomRightRadius * density else bottomRightRadius
        refreshPath()
    }

    fun refreshPath() {
        // Before the first layout, width and height are 0, so values are only stored;
        // onSizeChanged builds the path later.
        if (width > 0 && height > 0) {
            buildPath(width.toFloat(), height.toFloat())
            invalidate()
        }
    }

    fun buildPath(
        w: Float,
        h: Float
    ) {
        path.reset()
        val tl = topLeftRadius
        val tr = topRightRadius
        val br = bottomRightRadius
        val bl = bottomLeftRadius
        val sag = bottomSag

        // 1. 左上角：圆角 + 直线连接
        path.moveTo(0f, tl)
        // Passing false to arcTo joins each arc to the previous point instead of starting a new
        // contour, so the outline stays a single closed shape.
        path.arcTo(RectF(0f, 0f, tl * 2, tl * 2), 180f, 90f, false)

        // 2. 顶边 → 右上角：圆角 + 直线连接
        path.lineTo(w - tr, 0f)
        path.arcTo(RectF(w - tr * 2, 0f, w, tr * 2), 270f, 90f, false)

        // 3. 右边 → 右下角：圆角
        path.lineTo(w, h - br)
        path.arcTo(RectF(w - br * 2, h - br * 2, w, h), 0f, 90f, false)

        // 4. 底部弓形：从 (w-br, h) 到 (bl, h)
        val endY = h
        // The bottom arc runs from the right end (w-br, h) to the left end (bl, h) through a
        // middle point at h+sag.
        val endX = bl
        val rightEndX = w - br
        val mid = circumcenter(endX, endY, (endX + rightEndX) / 2f, h + sag, rightEndX, endY)
        val cxCenter = mid.first
        val cyCenter = mid.second
        val rx = endX - cxCenter
        val ry = endY - cyCenter
        // The radius is the distance from the center to the left end. With w=300, h=200, bl=br=30
        // and sag=20, the center is (150,-150) and the radius is sqrt(120²+350²)=370.
        val radius =
            kotlin.math.sqrt(
                rx * rx + ry * ry
            )
        // Angles are in degrees with y pointing down. In the example, the start angle is
        // atan2(350,120) ≈ 71.1° and the end angle is atan2(350,-120) ≈ 108.9°.
        val startAngle =
            Math
                .toDegrees(atan2(ry.toDouble(), (rightEndX - cxCenter).toDouble()))
                .toFloat()
        val endAngle =
            Math
                .toDegrees(atan2(ry.toDouble(), rx.toDouble()))
                .toFloat()
        var sweep = endAngle - startAngle
        // The sweep is brought into [0,360). Here it is about 37.8°, and increasing angles pass
        // 90°, the lowest point (150,220).
        if (sweep < 0) sweep += 360f
        // When the sag is 0 or less, or the sweep is 0, the bottom becomes a straight line to the
        // left end.
        if (sweep > 0f && sag > 0f) {
            path.arcTo(
                RectF(
                    cxCenter - radius,
                    cyCenter - radius,
                    cxCenter + radius,
                    cyCenter + radius
                ),
                startAngle,
                sweep,
                false
            )
        } else {
            path.lineTo(endX, endY)
        }

        // 5. 左边 → 左下角：圆角
        path.lineTo(0f, h - bl)
        path.arcTo(RectF(0f, h - bl * 2, bl * 2, h), 90f, 90f, false)
        // Closing the path joins it back to the starting point (0, tl).
        path.close()
    }
    // endregion
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshPath()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // save and restore keep the clip limited to this draw call.
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    // region 底部下沉量设置
    /** 以 dp 为单位设置底部下沉量 */
    @Suppress("unused")
    fun setBottomSagDp(dp: Float) {
        // 20dp at density 3 is stored as 60px.
        bottomSag = dp * resources.displayMetrics.density
        refreshPath()
    }

    /** 以 px 为单位设置底部下沉量 */
    @Suppress("unused")
    fun setBottomSagPx(px: Float) {
        bottomSag = px
        refreshPath()
    }

    companion object
}

/*
 * Draws its text itself and scrolls it sideways in a loop when the measured text is wider than the
 * padded width. updateMarquee runs after layout, after size changes and after each setText, and
 * calls startScroll or stopScroll. startScroll posts a runnable that moves scrollOffset forward
 * each animation frame. onDraw then paints two copies of the text through an edge fade. Detaching
 * stops the frame loop but keeps isMarqueeActive, so attaching again restarts the scroll from
 * zero.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    companion object

    /** 边缘渐隐宽度 (px)，实际裁剪为不超过 1/3 宽度以维持中间纯色。 */
    var fadeEdgeWidthPx: Float = resources.displayMetrics.density * 20f

    /** 两遍文本之间的空隙 (px)。 */
    var loopGapPx: Float = resources.displayMetrics.density * 80f

    /** 跑马灯滚动速度 (px/秒)。 */
    var speedPxPerSecond: Float = 50f

    /**
     * Called only from updateMarquee when the scrolling state actually changes: true when it
     * starts, false when it stops.
     */
    var onMarqueeStateChanged: ((Boolean) -> Unit)? = null
    private var isScrolling = false
    private var scrollOffset = 0f
    private var textWidth = 0f
    private var lastFrameTime = 0L
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var isMarqueeActive = false
        private set
    /**
     * Posts itself again each frame until isScrolling is false. The step uses the time since the
     * last frame, so skipped frames do not slow the scroll: at 50 px/s, a 16 ms frame adds 0.8 px.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (!isScrolling) return
            val now = SystemClock.elapsedRealtime()
            val dt = (now - lastFrameTime).coerceAtLeast(0L)
            lastFrameTime = now
            scrollOffset += speedPxPerSecond * dt / 1000f
            // 每滚完一个周期 (单遍 + gap) 后减去一个周期
            val cycle = textWidth + loopGapPx
            // With textWidth 300 and a gap of 80, the cycle is 380. At 380 the offset wraps back
            // to 0, where the second copy has taken the first copy's place, so the loop looks
            // seamless.
            if (cycle > 0f && scrollOffset >= cycle) scrollOffset -= cycle
            invalidate()
            postOnAnimation(this)
        }
    }

    init {
        // Turns off ellipsis because onDraw draws the full raw string itself.
        setSingleLine(true)
        ellipsize = null
        setHorizontallyScrolling(false)
        drawPaint.textSize = textSize
        drawPaint.typeface = typeface
    }

    /**
     * 把 drawPaint 设为两端透明 → 中央不透明 → 两端透明的水平渐变，实现边缘平滑淡出。
     * 渐隐宽度被约束到 宽度/3，确保对宽度极小 / fadeEdge 过大的情况也能保持中间有纯色区。 */
    private fun applyEdgeFadeShader(availableW: Int) {
        val w = availableW.toFloat()
        val f = fadeEdgeWidthPx.coerceAtMost(w / 3f)
        // 用当前文本色生成颜色: 透明/纯色/纯色/透明
        val solid = currentTextColor
        // Keeps the text color's RGB and clears its alpha, so the fade ends in a transparent
        // version of the same color. With w = 300 and a 20 px fade, the stops are 0, 0.067, 0.933
        // and 1. With w = 45, the fade is capped at 15, which puts the stops at 1/3 and 2/3.
        val transparent = solid and 0x00FFFFFF
        val v1 = f / w
        val v2 = 1f - v1
        drawPaint.shader = LinearGradient(
            paddingStart.toFloat(), 0f, paddingStart + w, 0f,
            intArrayOf(transparent, solid, solid, transparent),
            floatArrayOf(0f, v1, v2, 1f),
            Shader.TileMode.CLAMP
        )
    }
    private fun ensurePaintStyle() {
        drawPaint.textSize = textSize
        drawPaint.typeface = typeface
        drawPaint.color = currentTextColor
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isMarqueeActive) startScroll()
    }
    private fun startScroll() {
        isMarqueeActive = true
        isScrolling = true
        scrollOffset = 0f
        lastFrameTime = SystemClock.elapsedRealtime()
        // Removing the runnable first stops two copies from running at once, which would double
        // the speed.
        removeCallbacks(runnable)
        postOnAnimation(runnable)
    }
    private fun stopScroll() {
        isMarqueeActive = false
        isScrolling = false
        scrollOffset = 0f
        removeCallbacks(runnable)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
        isScrolling = false
    }

    /**
     * Does not call the superclass drawing, so only these drawText calls appear. The baseline
     * centers the glyphs by subtracting half of ascent (negative) plus descent from the padded
     * midpoint.
     */
    override fun onDraw(canvas: Canvas) {
        ensurePaintStyle() // 每次绘制前同步 paint, 保证文本色/字号/字体与当前 TextView 一致
        val raw = text?.toString() ?: return
        val padStart = paddingStart
        val padEnd = paddingEnd
        val availableW = width - padStart - padEnd
        val baselineY = paddingTop + (height - paddingTop - paddingBottom) / 2f -
            (drawPaint.fontMetrics.ascent + drawPaint.fontMetrics.descent) / 2f

        if (isMarqueeActive && availableW > 0) {
            applyEdgeFadeShader(availableW)
            val startX = padStart - scrollOffset
            canvas.drawText(raw, startX, baselineY, drawPaint)
            canvas.drawText(raw, startX + textWidth + loopGapPx, baselineY, drawPaint)
        } else {
            drawPaint.shader = null
            canvas.drawText(raw, padStart.toFloat(), baselineY, drawPaint)
        }
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateMarquee()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMarquee()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // 在下一轮 UI 循环重新计算跑马灯状态
        post { updateMarquee() }
    }
    fun updateMarquee() {
        val raw = text?.toString().orEmpty()
        ensurePaintStyle()
        textWidth = drawPaint.measureText(raw)
        val visibleW = width - paddingStart - paddingEnd
        // Requires width > 0, so a view that is not laid out yet never starts scrolling.
        val needsMarquee = textWidth > visibleW && width > 0
        // Returns early when both flags already match, so repeated layout passes do not reset
        // scrollOffset to zero.
        if (needsMarquee == isMarqueeActive && isScrolling == needsMarquee) {
            // 文本可能只是换了内容但宽度没变，也需要重绘
            invalidate()
            return
        }
        // Read before startScroll or stopScroll changes the flag, so the callback fires only on a
        // real change.
        val wasActive = isMarqueeActive
        if (needsMarquee) startScroll() else stopScroll()
        if (needsMarquee != wasActive) {
            isMarqueeActive = needsMarquee
            onMarqueeStateChanged?.invoke(needsMarquee)
        }
        invalidate()
    }
}

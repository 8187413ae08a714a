/*
 * Draws a horizontal row of round avatars: one slot per data item plus a trailing "more" slot,
 * 64dp apart, shifted so the selected position sits at the horizontal centre. centerOf places each
 * slot's centre on a circular arc, and both onDraw and hitIndex use it, so what is drawn and what
 * is tapped agree. On ACTION_UP the slot under the finger decides the callback. Setters store a
 * value and invalidate, and one listener of each kind is held.
 */
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 圆形头像转轮：头像沿与背景相同的底部弓形排开，选中项居中、其余项蒙上 dim 色，末尾一个“更多”位。
 * 点选中项回调 onItemClick，点其他项转到该项并回调 onItemSelected，点“更多”回调 onMoreClick。
 */
class RotaryAvatarWheel<T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, data: Any)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: Any)
    }

    interface OnMoreClickListener {
        fun onMoreClick()
    }

    /** 每一项的头像图 */
    fun interface AvatarProvider {
        fun getAvatar(position: Int, data: Any): Drawable?
    }

    private val data = mutableListOf<T>()
    /**
     * setData clamps this to 0..size-1, or to 0 for an empty list.
     */
    private var position = 0
    /**
     * Depth of the arc. A value of 0 or less puts every slot on one straight line.
     */
    private var bottomSag = dp(20f)
    /**
     * Distance from the view's bottom to the centre line of the middle slot, on top of bottomSag.
     */
    private var centerOffset = dp(81f)
    private var borderColor = Color.WHITE
    private var borderWidth = dp(2f).toInt()
    private var dimColor = 0x80000000.toInt()
    private var avatarProvider: AvatarProvider? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onMoreClickListener: OnMoreClickListener? = null
    private val radius = dp(24f)
    private val spacing = dp(64f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clip = Path()

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        // For example, position 5 with 3 items becomes 2.
        position = position.coerceIn(0, maxOf(0, data.size - 1))
        invalidate()
    }

    fun setWheelPosition(position: Int) {
        this.position = position
        invalidate()
    }

    fun setBottomSagDp(sagDp: Float) {
        bottomSag = dp(sagDp)
        invalidate()
    }

    fun setWheelCenterOffsetDp(offsetDp: Float) {
        centerOffset = dp(offsetDp)
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setBorderWidth(widthPx: Int) {
        borderWidth = widthPx
        invalidate()
    }

    fun setDimColor(color: Int) {
        dimColor = color
        invalidate()
    }

    fun setAvatarProvider(provider: AvatarProvider) {
        avatarProvider = provider
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnMoreClickListener(listener: OnMoreClickListener) {
        onMoreClickListener = listener
    }

    /** 第 index 项（index == data.size 为“更多”位）的圆心：沿底部弓形的圆弧 */
    private fun centerOf(index: Int): Pair<Float, Float> {
        // Width 1080 at density 3 gives spacing 192px, so index 2 with position 0 lands at x = 540
        // + 384 = 924.
        val x = width / 2f + (index - position) * spacing
        val y0 = height - bottomSag - centerOffset
        if (bottomSag <= 0f) return x to y0
        val half = width / 2f
        // Radius of the circle whose chord is the view's width and whose sag is bottomSag. Half
        // 540 and sag 60 give (291600 + 3600) / 120 = 2460.
        val r = (half * half + bottomSag * bottomSag) / (2 * bottomSag)
        val dx = minOf(abs(x - half), r)
        // A slot at x = 540 stays at y0. At x = 924, dx = 384, so it drops by 2460 - sqrt(2460² -
        // 384²), about 30px. Capping dx at r keeps the square root real for slots far off screen.
        return x to y0 + (r - sqrt(r * r - dx * dx))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The inclusive range adds index data.size, the "more" slot.
        for (i in 0..data.size) {
            val (cx, cy) = centerOf(i)
            // Skips slots whose circle lies wholly left or right of the view.
            if (cx < -radius || cx > width + radius) continue
            if (i == data.size) {
                paint.style = Paint.Style.FILL
                paint.color = dimColor
                canvas.drawCircle(cx, cy, radius, paint)
                paint.color = borderColor
                // Three dots of radius/10, spaced radius/2.5 apart around the centre.
                for (d in -1..1) canvas.drawCircle(cx + d * radius / 2.5f, cy, radius / 10f, paint)
                continue
            }
            clip.reset()
            clip.addCircle(cx, cy, radius, Path.Direction.CW)
            canvas.save()
            // The clip makes the avatar and the dim fill round. restore comes before the border so
            // the full stroke is not cut by the circle.
            canvas.clipPath(clip)
            avatarProvider?.getAvatar(i, data[i])?.let {
                it.setBounds((cx - radius).toInt(), (cy - radius).toInt(), (cx + radius).toInt(), (cy + radius).toInt())
                it.draw(canvas)
            }
            if (i != position) canvas.drawColor(dimColor)
            canvas.restore()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth.toFloat()
            paint.color = borderColor
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // DOWN is consumed only over a slot, so this view gets the matching UP. DOWNs elsewhere
        // stay unclaimed.
        if (event.action == MotionEvent.ACTION_DOWN) return hitIndex(event.x, event.y) >= 0
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)
        val index = hitIndex(event.x, event.y)
        when {
            index < 0 -> return false
            index == data.size -> onMoreClickListener?.onMoreClick()
            index == position -> onItemClickListener?.onItemClick(index, data[index])
            else -> {
                // The wheel is recentred on the tapped item before its listener is told.
                setWheelPosition(index)
                onItemSelectedListener?.onItemSelected(index, data[index])
            }
        }
        return true
    }

    private fun hitIndex(x: Float, y: Float): Int {
        for (i in 0..data.size) {
            val (cx, cy) = centerOf(i)
            // Returns the first slot whose circle holds the point. Spacing 64dp exceeds the 48dp
            // diameter, so the circles do not overlap.
            if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) return i
        }
        return -1
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}

/*
 * A curved five-slot carousel indicator that draws RecyclerView rows itself instead of letting the
 * list render them. The RecyclerView only supplies laid-out child views: updateRecyclerScroll
 * keeps the rows near the focus attached, and dispatchDraw then places each one on a half-ellipse
 * by its wrapped distance from the float `focus`. Touches never reach the children. onTouchEvent
 * turns drags into focus changes, flings and taps into a target index, and snapTo animates `focus`
 * there before commitPosition notifies listeners. focus, selectedPosition and lastScrollTarget are
 * unwrapped indices; every placement reduces them modulo dataCount when it is positive.
 */
package com.melnobex.qifo.widget

import callbacks.OneArgAction
import util.NumberUtils.clamp
import util.NumberUtils.clampMin
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * 剧场式轮播指示器 - 使用 RecyclerView 提供数据项
 *
 * <p>布局特征：</p>
 * <ul>
 *   <li>5 个槽位排列在半椭圆轨道上，不等间距</li>
 *   <li>焦点 2.0 对应 slot 2（正中心，尺寸 54dp，alpha 1.0）</li>
 * </ul>
 *
 * <p>像素位置计算：</p>
 * <pre>
 *   x = centerX + offset
 *   y = ellCy + halfEh × sqrt(1 − (offset / halfEw)²)
 * </pre>
 * 其中 screenParam ∈ [0, 4] 是参数化坐标，offset 由 OFFSET_X[] 按 screenParam 插值得到，即各 slot 到中心的水平像素偏移。
 */
class TheaterIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every per-slot array here has SLOT_COUNT entries and is read by index 0..4, with slot 2 as
     * the centre.
     */
    companion object {
        private const val SLOT_COUNT = 5
        /** 椭圆宽度（dp），从中心向两侧延伸的总宽 */
        private const val ELLIPSE_W = 632f
        /** 椭圆高度（dp） */
        private const val ELLIPSE_H = 366f
        /** 每个槽位相对中心的水平偏移（dp） */
        private val OFFSET_X = floatArrayOf(-139f, -77f, 0f, 77f, 139f)
        /** 子 View 基准尺寸（dp） */
        private const val ITEM_SIZE_DP = 54f
        /** 每个槽位在轨道上的直径（dp），越靠中间越大 */
        private val DIAMETERS = floatArrayOf(42f, 50f, 54f, 50f, 42f)
        /** 每个槽位的透明度（越靠中间越不透明） */
        private val SLOT_ALPHAS = floatArrayOf(0.7f, 0.9f, 1.0f, 0.9f, 0.7f)
    }

    // ========== 共同组件 ==========

    data class DrawEntry(
        val child: View,
        val screenParam: Float,
        val cx: Float,
        val cy: Float,
        val scale: Float,
        val alphaInt: Int
    )

    private val TAG = "TheaterInd"

    /** 是否显示 more 图标 */
    var showMore: Boolean = true
        set(value) {
            // The flag both hides the view and gates drawing in dispatchDraw, because dispatchDraw
            // paints moreView by hand and ignores visibility.
            field = value
            moreView.visibility = if (value) View.VISIBLE else View.GONE
        }

    // ========== 配置参数 ==========

    /** 像素单位的偏移量和直径，onMeasure 时从 dp 转换 */
    private val offsetPx = FloatArray(SLOT_COUNT)
    /**
     * offsetPx and diameterPx are zero until the first onMeasure, so any placement before
     * measuring puts every slot at centerX with zero size.
     */
    private val diameterPx = FloatArray(SLOT_COUNT)
    /**
     * Side of the square every row is measured and laid out to before scaling. It also sets the
     * drag rate, the fling threshold and the RecyclerView scroll offsets.
     */
    private var itemSizePx = 0
    /**
     * Half the ellipse width and height in pixels: 632dp gives 316dp and 366dp gives 183dp, used
     * by pointAtFloat.
     */
    private var halfEw = 0f
    private var halfEh = 0f

    // ========== 状态 ==========

    /** 当前焦点位置（浮点数据索引） */
    private var focus = (SLOT_COUNT - 1) / 2f  // 2.0

    /** 吸附到的目标数据索引 */
    var selectedPosition = 2
        private set

    /**
     * Touch-down point: the tap hit-test uses it, and it is the origin of the touch-slop test.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Horizontal travel past this many pixels from downX switches the gesture to a drag; vertical
     * motion is never tested.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Gesture states: NONE until the slop is passed, DRAG afterwards. CLICK is only set just
     * before handleItemClick, and ACTION_UP resets the state.
     */
    private val GESTURE_NONE = 0
    private val GESTURE_DRAG = 1
    private val GESTURE_CLICK = 2
    private var gestureMode = GESTURE_NONE
    private var isDragging = false
    /**
     * Only one snap runs at a time. A new snap or an ACTION_DOWN cancels it, and on Android cancel
     * also fires onAnimationEnd, so the interrupted snap still commits its target.
     */
    private var snapAnimator: ValueAnimator? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * centerX is half the view width. ellCy is the ellipse centre y, chosen so the centre slot
     * sits at the bottom edge minus its radius; see onSizeChanged.
     */
    private var centerX = 0f
    private var ellCy = 0f
    /**
     * Previous x of the active drag; each MOVE converts only the delta since this point into
     * focus.
     */
    private var lastX = 0f

    // ========== 回调 ==========

    private val onPositionChangeListener = mutableListOf<OneArgAction<Int>>()

    /** 拖动过程中回调 */
    private val onPositionChangingListener = mutableListOf<OneArgAction<Int>>()

    // ========== 内部组件 ==========

    private val recyclerView = RecyclerView(context)
    /**
     * Horizontal so that scrollToPositionWithOffset in updateRecyclerScroll can position rows by x
     * offset.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /** 背景线：home_theater_line */
    private val lineView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    /** 指示图标：home_theater_pointer */
    private val pointerView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    /** 更多按钮：home_theater_more */
    private val moreView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    /**
     * Reused for every row's circular clip; it is reset before each use in drawRecyclerChildren.
     */
    private val clipPath = Path()

    /**
     * Passes the adapter straight to the internal RecyclerView. Items are then mapped to data by
     * adapter position modulo dataCount, which create or refreshData must set.
     */
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            recyclerView.adapter = value
        }

    /**
     * Draw order is fixed in dispatchDraw, not by this child order. The children are still added
     * so that they are measured, laid out and attached.
     */
    init {
        recyclerView.apply {
            setLayoutManager(this@TheaterIndicatorView.layoutManager)
            setClipChildren(false)
            setClipToPadding(false)
            // 禁用子动画
            setItemAnimator(null)
            // Holds up to 20 detached views, matching the 20 item widths the RecyclerView is
            // measured to, so scrolling back and forth reuses bound views.
            setItemViewCacheSize(SLOT_COUNT * 4)
            setNestedScrollingEnabled(false)
            // 阻止 RecyclerView 直接处理触摸，由 TheaterIndicatorView 统一接管
            setOnTouchListener(object : OnTouchListener {
                // Consuming every event is a second guard; dispatchTouchEvent below already stops
                // events before they reach any child.
                override fun onTouch(v: View, event: MotionEvent): Boolean = true
            })
        }
        // lineView, pointerView and moreView are drawn manually, so adding them here only gives
        // them a parent for measuring and drawing.
        addView(lineView)
        addView(recyclerView)
        addView(pointerView)
        addView(moreView)
        // Images must be set before onMeasure, which sizes the three decorations to their images.
        loadDrawables()
        setClipChildren(false)
    }

    // ========== 公开 API ==========

    /**
     * 设置选中位置。
     * @param pos      数据索引
     * @param animate  是否启用动画过渡（默认 true）
     */
    fun setSelectedPosition(pos: Int, animate: Boolean = true) {
        // With animate the listeners fire after the 250 ms snap ends. Without it commitPosition
        // sets focus and notifies at once.
        if (animate) {
            snapTo(pos)
        } else {
            commitPosition(pos)
        }
    }

    /**
     * Listeners receive the committed index as passed to commitPosition. It is not reduced modulo
     * dataCount, so it can be negative or above count-1.
     */
    fun addOnPositionChangeListener(l: OneArgAction<Int>) {
        onPositionChangeListener.add(l)
    }

    /**
     * 初始化数据并定位到初始焦点。
     * @param count 数据数量
     */
    fun create(count: Int) {
        // Resets to the centre slot, index 2. lastScrollTarget goes back near Int.MAX_VALUE / 2 so
        // the list can scroll far in either direction. No listener is notified.
        dataCount = count
        focus = (SLOT_COUNT - 1) / 2f
        selectedPosition = (SLOT_COUNT - 1) / 2
        // Int.MAX_VALUE / 2 is 1073741823; with dataCount 5 that is 3 modulo 5, so the first
        // updateRecyclerScroll moves it by -1 to reach data index 2.
        lastScrollTarget = Int.MAX_VALUE / 2
        recyclerView.adapter?.notifyDataSetChanged()
        updateRecyclerScroll()
        invalidate()
    }

    /**
     * Unwrapped adapter position last scrolled to. It only ever moves by the shortest wrap
     * distance, so nearby rows keep consecutive adapter positions.
     */
    private var lastScrollTarget = Int.MAX_VALUE / 2

    /** 数据源变更时刷新数据 */
    fun refreshData(count: Int) {
        // Updates dataCount, then rebinds and repositions; focus and selection stay as they were.
        dataCount = count
        recyclerView.adapter?.notifyDataSetChanged()
        updateRecyclerScroll()
        invalidate()
    }

    // ========== 事件分发 ==========

    /** 拦截所有触摸事件，防止子 View（如 RecyclerView）直接处理。 */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // super is never called, so no child, including the RecyclerView, receives touch events;
        // every gesture is handled in onTouchEvent.
        return onTouchEvent(ev)
    }

    // ========== View 尺寸 ==========

    private fun dp2px(dp: Float): Float = dp * resources.displayMetrics.density

    /**
     * The dp geometry is converted here on every measure pass, so density changes are picked up,
     * and placement waits until this has run.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // dp 偏移量和直径转换为像素值
        itemSizePx = dp2px(ITEM_SIZE_DP).toInt()
        // Half-axes of the 632×366dp ellipse, used by pointAtFloat's y = ellCy + halfEh·sqrt(1 −
        // (offset/halfEw)²).
        halfEw = dp2px(ELLIPSE_W) / 2f
        halfEh = dp2px(ELLIPSE_H) / 2f
        for (i in 0 until SLOT_COUNT) {
            offsetPx[i] = dp2px(OFFSET_X[i])
            diameterPx[i] = dp2px(DIAMETERS[i])
        }
        // 宽度 = 最大 offset × 2 + 基准尺寸
        val maxOffset = dp2px(OFFSET_X[SLOT_COUNT - 1]) * 2f
        // 高度 = 椭圆高度 + 基准尺寸
        val contentWidth = (maxOffset + itemSizePx).toInt()
        // Content is 139·2+54 = 332dp wide and 366+54 = 420dp tall; resolveSizeAndState applies
        // the parent's limits.
        val contentHeight = (dp2px(ELLIPSE_H) + itemSizePx).toInt()
        val w = resolveSizeAndState(contentWidth, widthMeasureSpec, 0)
        val h = resolveSizeAndState(contentHeight, heightMeasureSpec, 0)
        setMeasuredDimension(w, h)

        // RecyclerView 宽度至少容纳 20 个 item
        val rvWidth = max(w, itemSizePx * 20)
        // The RecyclerView is at least 20 item widths wide (1080dp), so rows around the scroll
        // target are laid out even when this view is only 332dp wide.
        recyclerView.measure(
            MeasureSpec.makeMeasureSpec(rvWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )

        // 三个装饰图标保持原图尺寸
        for (v in listOf(lineView, pointerView, moreView)) {
            // UNSPECIFIED lets each ImageView report its drawable's own size; an empty ImageView
            // measures 0 and is then skipped by drawDecor.
            v.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // halfEh must already be set by onMeasure, which runs before the size change.
        centerX = w / 2f
        // Places the bottom of the ellipse (ellCy + halfEh) at h − 27dp, half the 54dp centre
        // diameter, so the centre disc touches the bottom edge.
        ellCy = h - dp2px(DIAMETERS[2]) / 2f - halfEh
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // RecyclerView 使用测量宽度，高度与本 View 相同
        recyclerView.layout(0, 0, recyclerView.measuredWidth, height)

        // Slot 2 is the centre of the track and anchors both the line and the pointer; slot 4 is
        // the right end, used by the more icon.
        val centerPt = pointAtFloat(2f)
        val morePt = pointAtFloat(4f)
        layoutCentered(lineView, centerPt.first, centerPt.second)
        layoutCentered(pointerView, centerPt.first, centerPt.second)
        layoutCentered(moreView, morePt.first, morePt.second)
    }

    // ========== 绘制 ==========

    override fun dispatchDraw(canvas: Canvas) {
        // super.dispatchDraw is not called, so each child is painted only by the calls below, in
        // this bottom-to-top order.
        val pCenter = pointAtFloat(2f)
        val pMore = pointAtFloat(4f)

        // 底层：line
        drawDecor(canvas, lineView, pCenter.first, pCenter.second)

        // 中层：RecyclerView 子 View（缩放 + 裁剪圆形 + alpha）
        drawRecyclerChildren(canvas)

        // SelectItem：pointer
        drawDecor(canvas, pointerView, pCenter.first, pCenter.second)

        // More：更多按钮
        if (showMore) {
            drawDecor(canvas, moreView, pMore.first, pMore.second)
        }
    }

    /**
     * 绘制 RecyclerView 中的子 View。
     *
     * <p>按各子 View 的数据索引与当前焦点的差值，把它们放到半椭圆轨道上，
     * 超出轨道两侧一个槽位以外的子 View 隐藏。</p>
     */
    private fun drawRecyclerChildren(canvas: Canvas) {
        // The RecyclerView is only used as a source of views, so nothing is drawn until it has a
        // real size.
        val rv = recyclerView
        if (rv.width == 0 || rv.height == 0) return

        // 当前焦点（循环时归一化到 [0, dataCount)）
        val currentFocus = if (dataCount > 0) {
            ((focus % dataCount) + dataCount) % dataCount
        } else {
            // With no count, focus is used unwrapped and adapter positions are compared directly.
            focus
        }

        val drawEntries = mutableListOf<DrawEntry>()

        // Only currently attached rows are considered, so the scroll set by updateRecyclerScroll
        // decides which indices can show.
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i) ?: continue
            val pos = rv.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue

            // 循环模式下归一化数据索引
            val normalizedPos = if (dataCount > 0) ((pos % dataCount) + dataCount) % dataCount else pos
            // 取最短的环绕距离
            var diff = normalizedPos.toFloat() - currentFocus
            // Shortest wrap: with dataCount 5 and focus 4.2, data index 0 gives diff −4.2, shifted
            // by +5 to 0.8, so screenParam is 2.8.
            if (dataCount > 0) {
                if (diff > dataCount / 2f) diff -= dataCount
                if (diff < -dataCount / 2f) diff += dataCount
            }
            // Shifting by 2 puts the focused index at the centre slot; diff −2 gives slot 0, and
            // diff 2 gives slot 4.
            var screenParam = diff + (SLOT_COUNT - 1) / 2f  // [-1, 5]

            // One slot beyond each end is kept visible as a buffer; rows further away are hidden
            // but stay attached.
            if (screenParam !in -1f..SLOT_COUNT.toFloat()) {
                child.visibility = View.INVISIBLE
                continue
            }

            // 缓冲区内 screenParam 钳制到 [0, 4]
            val clampedParam = clamp(screenParam, 0f, (SLOT_COUNT - 1).toFloat())

            // Visibility is set again each frame because rows hidden on earlier frames are reused.
            child.visibility = View.VISIBLE

            // 在半椭圆轨道上的像素位置
            val (trackCx, trackCy) = pointAtFloat(clampedParam)

            // 缩放：直径 / 基准尺寸
            val scale = diameterAtFloat(clampedParam) / itemSizePx

            // 透明度（0~255）
            val alphaInt = clamp((alphaAtFloat(clampedParam) * 255).toInt(), 0, 255)

            // The unclamped screenParam is stored so buffer rows sort as the farthest from centre
            // and are drawn first, under the end slots.
            drawEntries.add(DrawEntry(child, screenParam, trackCx, trackCy, scale, alphaInt))
        }

        // 按到中心的距离排序：外侧先画，中心最后画并盖住。
        if (drawEntries.size > 1) {
            // Outer rows are drawn first: at focus 2.0 the slot 0 and 4 rows go first and the slot
            // 2 row is drawn last, on top.
            drawEntries.sortByDescending { abs(it.screenParam - 2f) }
        }

        for (entry in drawEntries) {
            // The transform is centred on the track point and scaled by diameter/54dp. The outer
            // slots use 42/54 ≈ 0.78, so the circle and item shrink together.
            canvas.save()
            canvas.translate(entry.cx, entry.cy)
            canvas.scale(entry.scale, entry.scale)

            // 裁剪为圆形
            clipPath.reset()
            // The radius is in unscaled units; after the canvas scale the visible circle equals
            // the slot diameter.
            clipPath.addCircle(0f, 0f, itemSizePx / 2f, Path.Direction.CW)
            canvas.clipPath(clipPath)

            // 移到子 View 左上角，并按统一尺寸测量和布局
            canvas.translate(-itemSizePx / 2f, -itemSizePx / 2f)
            // Each row is forced to a square itemSizePx view at origin 0,0, whatever the
            // RecyclerView laid out, so its content fills the clipped circle.
            val half = itemSizePx
            entry.child.measure(
                MeasureSpec.makeMeasureSpec(half, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(half, MeasureSpec.EXACTLY)
            )
            entry.child.layout(0, 0, half, half)

            // 圆内底色
            val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // An opaque dark disc is drawn under the content, so transparent parts of the row
                // show this colour, not the line image.
                color = 0xFF1A1A1A.toInt()
            }
            canvas.drawCircle(itemSizePx / 2f, itemSizePx / 2f, itemSizePx / 2f, bgPaint)

            // 子 View 内容：按 alpha 绘制
            val alphaPaint = Paint().apply {
                setAlpha(entry.alphaInt)
            }
            // The layer is drawn with the slot alpha: 0.7 at the ends becomes 178. The layer fades
            // the whole row together rather than each part separately.
            canvas.saveLayer(0f, 0f, itemSizePx.toFloat(), itemSizePx.toFloat(), alphaPaint)
            entry.child.draw(canvas)
            canvas.restore()

            canvas.restore()
        }
    }

    /** 绘制装饰 View：以 (cx, cy) 为中心 */
    private fun drawDecor(canvas: Canvas, view: View, cx: Float, cy: Float) {
        // The measured size from onMeasure, the drawable's own size, is kept; the view is re-laid
        // out at 0,0 and the canvas translation places it instead.
        val w = view.measuredWidth
        val h = view.measuredHeight
        // Skips images that failed to load in loadDrawables.
        if (w <= 0 || h <= 0) return
        canvas.save()
        // Translating by half the size centres the view on the given track point.
        canvas.translate(cx - w / 2f, cy - h / 2f)
        view.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, w, h)
        view.draw(canvas)
        canvas.restore()
    }

    /** 居中布局 */
    private fun layoutCentered(view: View, cx: Float, cy: Float) {
        // Uses the sizes from onMeasure; float results are truncated when converted to integer
        // bounds.
        val w = view.measuredWidth
        val h = view.measuredHeight
        val left = (cx - w / 2f).toInt()
        val top = (cy - h / 2f).toInt()
        view.layout(left, top, (cx + w / 2f).toInt(), (cy + h / 2f).toInt())
    }

    // ========== 触摸交互 ==========

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tracker is created lazily on the first event. ACTION_UP and ACTION_CANCEL recycle it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down point is kept for the tap hit-test. Any running snap is cancelled,
                // which commits its target first, so a drag starts from a whole index.
                downX = event.x
                downY = event.y
                lastX = event.x
                isDragging = false
                gestureMode = GESTURE_NONE
                snapAnimator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                // ACTION_DOWN 时只记录坐标
                // 一旦判定为拖动，后续所有 MOVE 事件全部走拖动流程
                if (gestureMode == GESTURE_NONE) {
                    // Only horizontal distance counts. Once past the slop, lastX is reset so the
                    // slop distance is not added to focus.
                    if (abs(event.x - downX) > touchSlop) {
                        gestureMode = GESTURE_DRAG
                        isDragging = true
                        lastX = event.x
                    }
                }
                if (gestureMode == GESTURE_DRAG) {
                    // 跟随手指更新焦点
                    val dragDx = event.x - lastX
                    // Moving 1.5 item widths (81dp) changes focus by one index. A leftward drag
                    // (negative dx) raises focus, so the following items slide toward the centre.
                    focus -= dragDx / (itemSizePx * 1.5f)
                    lastX = event.x
                    // 拖动过程中通知当前最近的位置
                    val currentIndex = (focus + 0.5f).toInt()
                    // Rounds half up for non-negative focus. Like focus, the value is not reduced
                    // modulo dataCount.
                    for (l in onPositionChangingListener) l(currentIndex)
                    updateRecyclerScroll()
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                // 速度追踪
                velocityTracker?.computeCurrentVelocity(1000)
                val xVelocity = velocityTracker?.xVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null

                // A fling faster than 4 item widths per second adds one extra slot against the
                // finger direction; slower releases snap to the nearest row only.
                if (gestureMode == GESTURE_DRAG) {
                    snapToNearestChild(
                        when {
                            // 高速滑动：强制偏移 1 个槽位
                            // -value 而非 value：手指左滑 → xVelocity<0 → 焦点增加 → 显示下一项
                            kotlin.math.abs(xVelocity) > itemSizePx * 4 ->
                                if (xVelocity > 0) -1 else 1
                            else -> 0
                        }
                    )
                } else {
                    // 原地点击：切换到对应位置
                    gestureMode = GESTURE_CLICK
                    // Any release without passing the slop counts as a tap at the down point, even
                    // if the finger moved up to the slop vertically.
                    handleItemClick(downX, downY)
                }
                isDragging = false
                gestureMode = GESTURE_NONE
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel never flings: a drag just snaps to the nearest row, and a pending tap is
                // dropped.
                velocityTracker?.recycle()
                velocityTracker = null
                if (gestureMode == GESTURE_DRAG) {
                    snapToNearestChild(0)
                }
                isDragging = false
                gestureMode = GESTURE_NONE
            }
        }
        return true
    }

    /**
     * 吸附到离中心最近的子 View：
     * <ul>
     *   <li>snapDirection=0：保持偏移前提下吸附到最近</li>
     *   <li>snapDirection=1：强制滚动 +1 槽位</li>
     *   <li>snapDirection=-1：强制滚动 -1 槽位</li>
     * </ul>
     */
    private fun snapToNearestChild(snapDirection: Int) {
        // Finds the attached row whose wrapped screen position is closest to slot 2. It then
        // converts that into an unwrapped target near the current focus.
        val rv = recyclerView
        var bestPos = -1
        var minScreenDist = Float.MAX_VALUE

        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i) ?: continue
            val pos = rv.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue
            val normalizedPos = if (dataCount > 0) ((pos % dataCount) + dataCount) % dataCount else pos
            // 取最短的环绕距离
            var diff = normalizedPos.toFloat() - if (dataCount > 0) ((focus % dataCount) + dataCount) % dataCount else focus
            if (dataCount > 0) {
                if (diff > dataCount / 2f) diff -= dataCount
                if (diff < -dataCount / 2f) diff += dataCount
            }
            // 排除缓冲区以外的 child
            val sp = diff + (SLOT_COUNT - 1) / 2f
            // Same ±1-slot buffer as drawing, so only rows that could be on screen are candidates.
            if (sp < -1f || sp > SLOT_COUNT) continue
            // Distance from the centre slot: at focus 2.3, index 2 has sp 1.7 and distance 0.3 and
            // beats index 3 at 0.7.
            val dist = kotlin.math.abs(sp - (SLOT_COUNT - 1) / 2f)
            if (dist < minScreenDist) {
                minScreenDist = dist
                bestPos = pos
            }
        }

        // Without candidates, for example before the first layout, the code falls back to rounding
        // focus.
        if (bestPos >= 0) {
            // 吸附目标的偏移
            val normTarget = if (dataCount > 0) ((bestPos % dataCount) + dataCount) % dataCount else bestPos
            val normCurrent = if (dataCount > 0) ((focus % dataCount) + dataCount) % dataCount else focus
            val diff = (normTarget - normCurrent).let { d ->
                if (dataCount > 0) {
                    if (d > dataCount / 2f) d - dataCount
                    else if (d < -dataCount / 2f) d + dataCount else d
                } else d
            }
            // Rounds half away from zero so negative focus rounds symmetrically: −1.6 becomes −2,
            // and 2.3 becomes 2.
            val roundedFocus = (if (focus >= 0) focus + 0.5f else focus - 0.5f).toInt()
            // The wrapped diff is rounded the same way and added to the rounded focus, so the
            // target stays unwrapped: at focus 2.3, diff −0.3 rounds to 0, giving 2 plus
            // snapDirection.
            var toInt = roundedFocus + (diff + (if (diff >= 0) 0.5f else -0.5f)).toInt() + snapDirection
            // 目标相对当前焦点最多移动 ±2 个槽位
            when {
                (toInt - roundedFocus) > 2 -> toInt = roundedFocus + 2
                (toInt - roundedFocus) < -2 -> toInt = roundedFocus - 2
            }
            // The ±2 limit keeps a snap within the visible slots, because the largest jump is from
            // centre to an end.
            snapTo(toInt)
        } else {
            // Rounds half up toward zero; this value is not clamped to ±2.
            val currentCenter = (focus + 0.5f).toInt()
            snapTo(currentCenter + snapDirection)
        }
    }

    // ========== 吸附动画 ==========

    /**
     * 以动画将焦点移到目标数据索引，动画结束后更新 selectedPosition。
     */
    private fun snapTo(targetPosition: Int) {
        // No animator starts when focus already equals the target; listeners still fire through
        // commitPosition.
        val targetFocus = targetPosition.toFloat()
        if (focus == targetFocus) {
            commitPosition(targetPosition)
            return
        }

        // Cancelling fires the old animator's end callback, which commits its target and resets
        // focus. The new animator then reads that committed focus.
        snapAnimator?.cancel()
        snapAnimator = ValueAnimator.ofFloat(focus, targetFocus).apply {
            // A 250 ms decelerating animation. Each frame rescrolls the list so rows entering the
            // buffer are attached before they are drawn.
            duration = 250L
            interpolator = DecelerateInterpolator()
            addUpdateListener { anim ->
                focus = anim.animatedValue as Float
                updateRecyclerScroll()
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs on natural end and on cancel, so every started snap ends in a commit.
                    commitPosition(targetPosition)
                }
            })
        }
        snapAnimator?.start()
    }

    /**
     * The single place that fixes focus to a whole index and updates selectedPosition. Listeners
     * are called last, after the view state is consistent.
     */
    private fun commitPosition(position: Int) {
        selectedPosition = position
        focus = position.toFloat()
        updateRecyclerScroll()
        invalidate()
        // The list is iterated directly, so a listener must not add listeners during this call.
        for (l in onPositionChangeListener) l(position)
    }

    /**
     * Only rows whose screenParam is within 0..4 can be hit; buffer rows drawn under the end slots
     * are ignored. The first row whose circle contains the touch is used.
     */
    private fun handleItemClick(touchX: Float, touchY: Float) {
        val rv = recyclerView
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i) ?: continue
            val pos = rv.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue

            val normalizedPos = if (dataCount > 0) ((pos % dataCount) + dataCount) % dataCount else pos
            val normalizedFocus = if (dataCount > 0) ((focus % dataCount) + dataCount) % dataCount else focus
            var diff = normalizedPos.toFloat() - normalizedFocus
            if (dataCount > 0) {
                if (diff > dataCount / 2f) diff -= dataCount
                if (diff < -dataCount / 2f) diff += dataCount
            }

            val screenParam = diff + (SLOT_COUNT - 1) / 2f
            // The range is tested before pointAtFloat, so the track point and radius match what is
            // drawn for a visible row.
            if (screenParam < 0 || screenParam > SLOT_COUNT - 1) continue

            // A row's hit area is the scaled circle on the track, of radius diameter/2. Touches in
            // the view's corners outside every circle do nothing.
            val (trackCx, trackCy) = pointAtFloat(screenParam)
            val hitRadius = diameterAtFloat(screenParam) / 2f
            val dx = touchX - trackCx
            val dy = touchY - trackCy
            // Squared distances avoid a sqrt. A tap that hits nothing leaves focus unchanged and
            // fires no listener.
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                // 计算最接近的数据位置
                val roundedFocus = (if (focus >= 0) focus + 0.5f else focus - 0.5f).toInt()
                // Tapping the slot 4 row at focus 2 gives diff 2 and target 2 + (2.5).toInt() = 4,
                // an unwrapped index two steps ahead.
                var targetPos = roundedFocus + (if (diff >= 0) diff + 0.5f else diff - 0.5f).toInt()
                when {
                    (targetPos - roundedFocus) > 2 -> targetPos = roundedFocus + 2
                    (targetPos - roundedFocus) < -2 -> targetPos = roundedFocus - 2
                }
                // Tapping the centre row gives a target equal to focus; snapTo then commits at
                // once, and listeners fire again.
                snapTo(targetPos)
                return
            }
        }
    }

    // ========== 私有辅助 ==========

    /**
     * 计算屏幕参数对应的像素坐标。
     *
     * <p>参数 t ∈ [0, 4]（槽位索引 + 插值比例），offset 为插值后的水平偏移，半椭圆映射：</p>
     * <pre>
     *   x = centerX + offset
     *   y = ellCy + halfEh × sqrt(1 − (offset / halfEw)²)
     * </pre>
     */
    private fun pointAtFloat(screenParam: Float): Pair<Float, Float> {
        // Inputs outside 0..4 are clamped, so buffer rows land on the end slots.
        val p = clamp(screenParam, 0f, (SLOT_COUNT - 1).toFloat())
        val idx = p.toInt()
        val frac = p - idx

        // At exactly 4.0 idx would index past the array, so the last offset is used. Otherwise
        // offsets are linear: 2.5 gives 0 + 0.5·77 = 38.5dp.
        val screenParam = if (idx >= SLOT_COUNT - 1) {
            offsetPx[SLOT_COUNT - 1]
        } else {
            offsetPx[idx] + frac * (offsetPx[idx + 1] - offsetPx[idx])
        }

        // The offset/halfEw ratio is clamped to ±1 so sqrt never gets a negative input. The slot 0
        // ratio is 139/316 ≈ 0.44.
        val cosVal = clamp(screenParam / halfEw, -1f, 1f)
        val sinVal = sqrt(1f - cosVal * cosVal)
        val x = centerX + screenParam
        // y grows downward: the centre sits at ellCy + 183dp, and slot 0 at ellCy + 183·0.898 ≈
        // ellCy + 164dp, about 18.7dp higher.
        val y = ellCy + halfEh * sinVal
        return Pair(x, y)
    }

    /** 计算 t 处的直径大小（像素） */
    private fun diameterAtFloat(screenParam: Float): Float {
        // Same clamped linear interpolation as pointAtFloat: 0.5 gives 42 + 0.5·8 = 46dp.
        val p = clamp(screenParam, 0f, (SLOT_COUNT - 1).toFloat())
        val idx = p.toInt()
        val frac = p - idx
        return if (idx >= SLOT_COUNT - 1) {
            diameterPx[SLOT_COUNT - 1]
        } else {
            diameterPx[idx] + frac * (diameterPx[idx + 1] - diameterPx[idx])
        }
    }

    /** 计算 t 处的透明度 */
    private fun alphaAtFloat(screenParam: Float): Float {
        // 3.5 gives 0.9 + 0.5·(0.7 − 0.9) = 0.8. The 4.0 end uses the last entry directly to avoid
        // reading index 5.
        val p = clamp(screenParam, 0f, (SLOT_COUNT - 1).toFloat())
        val idx = p.toInt()
        val frac = p - idx
        return if (idx >= SLOT_COUNT - 1) {
            SLOT_ALPHAS[SLOT_COUNT - 1]
        } else {
            alphaForSlot(idx) + frac * (alphaForSlot(idx + 1) - alphaForSlot(idx))
        }
    }

    /** 取指定槽位的透明度（用于插值计算） */
    private fun alphaForSlot(slot: Int): Float = SLOT_ALPHAS[slot]

    /**
     * 将 LinearLayoutManager 滚动到 focus 附近，
     * 使焦点两侧的子 View 保持已布局状态。
     */
    private fun updateRecyclerScroll() {
        // Rounds focus half up to the whole index the list should follow.
        val nearestPos = (focus + 0.5f).toInt()
        val targetPos: Int
        val offset: Int

        // With a count, the index is wrapped and lastScrollTarget moves by the shortest distance.
        // Scrolling keeps going in the same direction past the last data item instead of jumping
        // back.
        if (dataCount > 0) {
            // 循环模式：分离显示槽位（RecyclerView 位置）和逻辑数据（数据索引）
            // 按最短环绕距离移动 lastScrollTarget
            val normalizedNearest = ((nearestPos % dataCount) + dataCount) % dataCount
            val lastSlot = ((lastScrollTarget % dataCount) + dataCount) % dataCount
            var dataDiff = normalizedNearest - lastSlot
            // dataCount / 2 is integer division here: with 5 items, a difference of 3 becomes −2
            // and −3 becomes 2.
            if (dataDiff > dataCount / 2) dataDiff -= dataCount
            if (dataDiff < -dataCount / 2) dataDiff += dataCount
            // lastScrollTarget changes by at most about dataCount/2 per call; starting near
            // Int.MAX_VALUE / 2 leaves room to move either way.
            lastScrollTarget += dataDiff

            targetPos = lastScrollTarget
            // The offset is minus ten item widths, which pairs with the −10 position shift below.
            offset = -(itemSizePx * 10)
        } else {
            // 无数据数量时：显示槽位 = 焦点索引
            targetPos = clampMin(nearestPos, 0)
            offset = -(itemSizePx * 10)
        }

        // Asks the layout manager to start 10 positions before the target at −10 item widths. The
        // target and the rows after it are then laid out across the 20-width list; the result is
        // never below position 0.
        layoutManager.scrollToPositionWithOffset((targetPos - 10).coerceAtLeast(0), offset)
    }

    /**
     * 0 means no count: positions are used unwrapped and no modulo is applied anywhere.
     */
    private var dataCount = 0



    /** 加载三个 drawable 资源（从 app 主包的 mipmap 目录加载） */
    private fun loadDrawables() {
        // Resources are looked up by name in the app's own package, in the mipmap type.
        val appPackage = context.packageName
        val resources = listOf(
            "home_theater_line" to lineView,
            "home_theater_pointer" to pointerView,
            "home_theater_more" to moreView
        )
        for ((resName, iv) in resources) {
            // getIdentifier returns 0 when no such resource exists.
            val id = getResources().getIdentifier(resName, "mipmap", appPackage)
            // A missing image leaves the ImageView empty; it then measures 0 and drawDecor skips
            // it.
            if (id != 0) {
                iv.setImageDrawable(ContextCompat.getDrawable(context, id))
            }
        }
    }
}

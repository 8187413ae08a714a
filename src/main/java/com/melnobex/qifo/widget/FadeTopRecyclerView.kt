/*
 * Masks the top of a list with a fade whose height switches between a fixed 80dp band and roughly
 * half the screen, and animates between the two. Touch handling, scroll callbacks and the public
 * keyboard, input and half-screen setters all lead to animateToHeight. They get there either
 * through triggerHeightChange (the gesture and scroll paths, which respect the pushed-input state)
 * or through applyHeight (external state changes, which recompute the target from the flags). The
 * animated pixel height drives a LinearGradient shader that dispatchDraw blends over the children
 * with DST_IN inside an offscreen layer. applyHeight does nothing until the first layout has
 * completed.
 */
package com.melnobex.qifo.widget

import callbacks.NoArgCallback
import callbacks.OneArgAction
import logging.AppLogger
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import device.DensityUtils as DisplayUtils
import com.lanberia.base.AppContextHolder
import com.lanberia.common.layout.WrapRecyclerView
import com.melnobex.qifo.exts.getScreenHeightDp
import kotlin.math.abs

/*
 说明: 带顶部渐变遮罩的 RecyclerView
*/
class FadeTopRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WrapRecyclerView(context, attrs) {


    /* -------------------- 控制与回调 -------------------- */

    private var isKeyboardVisible = false   // 键盘是否显示（唯一真实来源）
    /**
     * Enables gesture and scroll driven height changes; when false, calculateTargetHeight always
     * returns FADE_HEIGHT_NORMAL_DP.
     */
    private var isHalfScreenModeEnabled = false // 是否处于半屏模式
    /**
     * While true, triggerHeightChange ignores every request and applyHeight settles on
     * FADE_HEIGHT_NORMAL_DP.
     */
    private var isInputPushed = false      // 输入区域是否上推（唯一真相）
    /**
     * Gate for applyHeight; set once, after the first successful super.onLayout.
     */
    private var hasFirstLayoutCompleted = false   // 是否已完成首次布局

//<editor-fold desc="遮罩绘制">
    /* -------------------- Drawing / Gradient -------------------- */

    private val gradientHeightPx =
        DisplayUtils.dpToPx(context, FADE_HEIGHT_NORMAL_DP)

    /**
     * Minimum finger travel, from the last trigger point and from the anchor, before a crossing
     * counts.
     */
    private val touchSlopPx =
        DisplayUtils.dpToPx(context, TOUCH_SLOP_DP)

    /**
     * Movement needed in FADE_PENDING before the gesture becomes a fade drag.
     */
    private val fadeDragSlopPx =
        DisplayUtils.dpToPx(context, FADE_DRAG_SLOP_DP)

    /**
     * Band subtracted from the bottom of the mask, so a DOWN near the mask's lower edge is handled
     * as a normal list touch.
     */
    private val fadeAreaTopPx =
        DisplayUtils.dpToPx(context, FADE_AREA_TOP_DP)

    /**
     * Smallest per-callback scroll delta that can count as a direction change.
     */
    private val scrollSlopPx =
        DisplayUtils.dpToPx(context, SCROLL_SLOP_DP)
    /**
     * Current animated mask height in pixels; the masked band runs from the top down to this
     * value.
     */
    private var totalFadeHeightPx = gradientHeightPx
    /**
     * Top of the gradient ramp: content above it is hidden, and the ramp spans
     * gradientStartPx..totalFadeHeightPx.
     */
    private var gradientStartPx = 0

    // 添加缓存，避免重复创建Shader
    private var lastGradientStart = -1
    /**
     * The value -1 makes sure the first updateFadeHeight rebuilds the shader.
     */
    private var lastFadeHeight = -1

    /**
     * DST_IN keeps the layer's pixels only as far as this paint's alpha allows, so TRANSPARENT in
     * the shader erases content and WHITE keeps it.
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    // 复用 Paint 对象，避免每次绘制创建新对象
    private val layerPaint = Paint()
    /**
     * Reused on every frame for the mask rectangle.
     */
    private val tempRect = RectF()

    /* -------------------- 手势 / 状态 -------------------- */

    private var touchState = TouchState.IDLE

    /**
     * Y where the gesture started; crossings are measured against it, and it does not move during
     * a gesture.
     */
    private var anchorY = 0f        // 拖动锚点
    /**
     * Each crossing flag allows one trigger per direction, until the opposite direction fires and
     * clears it.
     */
    private var hasCrossedUp = false
    private var hasCrossedDown = false
    /**
     * Y at the last height trigger; in normal touch, a MOVE must be touchSlopPx away from it
     * before crossing is checked.
     */
    private var lastTriggeredY = 0f

    /**
     * The first MOVE after a DOWN only re-seeds lastTriggeredY, absorbing the jump between DOWN
     * and the first MOVE.
     */
    private var isFirstMoveAfterDown = true

    /**
     * True from DOWN until UP or CANCEL; blocks scroll-driven changes while a finger is down.
     */
    private var isTouchAction = false       // 是否正在触摸

    /* -------------------- 动画 -------------------- */

    private val interpolator = AccelerateDecelerateInterpolator()
    /**
     * Only one animation runs at a time; animateToHeight cancels the previous one and starts from
     * the current pixel height.
     */
    private var heightAnimator: ValueAnimator? = null

    /**
     * Target of the latest animation, set at its start rather than its end, so checks made during
     * the animation see the destination.
     */
    private var currentFadeHeightDp = FADE_HEIGHT_NORMAL_DP // 当前真实高度
    /**
     * Height that applyHeight returns to in half-screen mode once input is no longer pushed; every
     * accepted change made in half mode updates it.
     */
    private var pendingRestoreHeightDp = FADE_HEIGHT_LARGE_DP // 待恢复高度

    private var isScrollListenerActive = true   // 滚动监听是否有效
    /**
     * Sign of the last accepted scroll (1 for positive dy, -1 for negative, 0 at first); only a
     * change of sign acts.
     */
    private var lastScrollDirection = 0         // 上次滚动方向
    private var scrollListener: RecyclerView.OnScrollListener? = null   // 滚动监听器
    private var lastMoveY = 0f                        //记录上一次 MOVE 的 Y

    // 缓存上次通知的半屏状态，避免频繁回调
    private var lastNotifiedExpanded = false

    /* 统一高度变更出口 */
    private fun triggerHeightChange(targetDp: Int) {
        // Pushed input overrides every gesture or scroll request, and a request equal to the
        // current target is dropped, so no animation restarts.
        if (isInputPushed) return
        if (targetDp == currentFadeHeightDp) return
        // In half mode the request also becomes the height restored after input is pushed and then
        // released.
        if (isHalfScreenModeEnabled) {
            pendingRestoreHeightDp = targetDp
        }

        animateToHeight(targetDp)
    }

    //endregion

    /* -------------------- 回调接口 -------------------- */

    /** 半屏状态改变回调：param = true 代表展开 */
    var onHalfExpandedChanged: OneArgAction<Boolean>? = null


    /**
     * Invoked when a DOWN lands in the fade area away from clickable item views, before the
     * gesture is classified as drag or tap.
     */
    var onGestureStarted: NoArgCallback? = null

//<editor-fold desc="滚动监听">
    /* -------------------- RecyclerView 滚动监听 -------------------- */

    private fun initScrollListener() {
        // Called from both init and onAttachedToWindow; the guard stops a second listener from
        // being added.
        if (scrollListener != null) return

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (!shouldProcessScroll(dy)) return
                if (abs(dy) < scrollSlopPx) return

                val direction = if (dy > 0) 1 else -1
                // Only a change of direction collapses the mask, e.g. dy 10 then 12 fires once,
                // then -8 fires again, which is dropped if the mask is already normal.
                if (direction == lastScrollDirection) return
                lastScrollDirection = direction
                if (!isInputPushed) {
                    triggerHeightChange(FADE_HEIGHT_NORMAL_DP)
                }
            }
        }.also(::addOnScrollListener)
    }

    /**
     * Cleared on detach, so the next attach registers a fresh listener.
     */
    private fun removeScrollListener() {
        scrollListener?.let(::removeOnScrollListener)
        scrollListener = null
    }

    /**
     * Finger-driven scrolls are left to the touch logic; only scrolls after the finger lifts, such
     * as flings, or programmatic scrolls in half mode reach the height logic.
     */
    private fun shouldProcessScroll(dy: Int): Boolean =
        dy != 0 &&
                isScrollListenerActive &&
                !isTouchAction &&
                isHalfScreenModeEnabled &&
                !isInputPushed

//endregion

//<editor-fold desc="滚动触摸高度">
    /* -------------------- 触摸事件处理 -------------------- */

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every gesture passes through here, so a DOWN in the fade area can be withheld from the
        // list.
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> handleDown(ev)
            MotionEvent.ACTION_MOVE -> handleMove(ev)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> handleUp(ev)
            else -> super.dispatchTouchEvent(ev)
        }
    }

    private fun handleDown(ev: MotionEvent): Boolean {
        resetTouchState()

        // A DOWN in the mask area that misses clickable item views enters FADE_PENDING and is not
        // forwarded, so the list neither scrolls nor taps from it yet.
        if (isInFadeArea(ev) && !isTouchOnClickableChild(ev)) {
            // 进入高度拖动准备
            onGestureStarted?.invoke()
            enterFadePending(ev)
            return true // ❗不分发 DOWN
        }

        // 普通列表 DOWN
        touchState = TouchState.NORMAL_TOUCH
        // Records the anchor for crossing detection before the list sees the DOWN.
        handleTouchForAnchor(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun handleMove(ev: MotionEvent): Boolean {
        return when (touchState) {
            TouchState.FADE_PENDING,
            TouchState.FADE_DRAGGING -> {
                handleFadeMove(ev)
            }

            TouchState.NORMAL_TOUCH -> {
                handleTouchForAnchor(ev)
                super.dispatchTouchEvent(ev)
            }

            else -> super.dispatchTouchEvent(ev)
        }
    }

    /**
     * In FADE_PENDING, lastMoveY stays at the DOWN position, so the slop test measures total
     * travel since DOWN.
     */
    private fun handleFadeMove(ev: MotionEvent): Boolean {
        val currentY = ev.y
        val dy = currentY - lastMoveY

        // —— 阶段 1：PENDING（拖动意图判定）——
        if (touchState == TouchState.FADE_PENDING) {
            // Past the slop the gesture becomes a drag: the height is set from the direction, then
            // the list gets a synthetic DOWN here, so later MOVEs scroll it normally.
            if (abs(dy) > fadeDragSlopPx) {
                // 正式进入高度拖动
                touchState = TouchState.FADE_DRAGGING
                handleFirstFadeDrag(dy)

                // 第一次移动时补发假 DOWN
                dispatchFakeDown(ev)

                lastMoveY = currentY
                return true
            }
            // Below the slop, every MOVE is consumed.
            return true
        }

        // —— 阶段 2：DRAGGING（高度拖动中）——
        if (touchState == TouchState.FADE_DRAGGING) {
            // Once dragging, crossings against the DOWN anchor keep switching the height while the
            // list scrolls as well.
            checkCrossAnchor(currentY)
            lastMoveY = currentY
            return super.dispatchTouchEvent(ev)
        }

        return true
    }

    /**
     * 仅在第一次进入高度拖动时，
     * 根据方向立即给出正确状态
     */
    private fun handleFirstFadeDrag(dy: Float) {
        // A finger moving down collapses the mask to the normal band; a finger moving up expands
        // it to the large mask.
        val targetHeight = if (dy > 0) {
            FADE_HEIGHT_NORMAL_DP
        } else {
            FADE_HEIGHT_LARGE_DP
        }

        if (targetHeight != currentFadeHeightDp) {
            triggerHeightChange(targetHeight)
        }
    }

    /**
     * The list never saw the real DOWN, so a copy of the current MOVE, relabelled as DOWN, starts
     * its gesture at the current Y; the copy is recycled after dispatch.
     */
    private fun dispatchFakeDown(ev: MotionEvent) {
        val down = MotionEvent.obtain(ev).apply {
            action = MotionEvent.ACTION_DOWN
        }
        super.dispatchTouchEvent(down)
        down.recycle()
    }

    /**
     * Anchor, last move and last trigger all start at the DOWN Y, and isTouchAction blocks the
     * scroll listener meanwhile.
     */
    private fun enterFadePending(ev: MotionEvent) {
        touchState = TouchState.FADE_PENDING
        anchorY = ev.y
        lastMoveY = ev.y
        lastTriggeredY = ev.y
        isTouchAction = true
    }

    /**
     * Only items of types ITEM_TYPE_INTRODUCTION and ITEM_TYPE_OPEN_REMARK can keep a DOWN out of
     * fade dragging; the point is shifted into the item's own coordinates, including translation.
     */
    private fun isTouchOnClickableChild(ev: MotionEvent): Boolean {
        val child = findChildViewUnder(ev.x, ev.y) ?: return false

        val holder = getChildViewHolder(child) ?: return false
        val viewType = holder.itemViewType

        // 只对 ITEM_TYPE_INTRODUCTION / ITEM_TYPE_OPEN_REMARK 做事件判定
        if (
            viewType == ITEM_TYPE_INTRODUCTION ||
            viewType == ITEM_TYPE_OPEN_REMARK
        ) {
            val localX = ev.x - child.left - child.translationX
            val localY = ev.y - child.top - child.translationY
            return hitClickable(child, localX, localY)
        }

        return false
    }

    /**
     * Recursive hit test: a point outside the bounds fails and a clickable view succeeds;
     * otherwise children are tried last-drawn first, each with the point moved into its
     * coordinates.
     */
    private fun hitClickable(view: View, x: Float, y: Float): Boolean {
        if (x < 0 || y < 0 || x > view.width || y > view.height) return false
        if (view.isClickable) return true

        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                val cx = x - child.left - child.translationX
                val cy = y - child.top - child.translationY
                if (hitClickable(child, cx, cy)) return true
            }
        }
        return false
    }

    /* 普通触摸逻辑：只用于 NORMAL_TOUCH */
    private fun handleTouchForAnchor(ev: MotionEvent) {
        // Crossing logic runs only in half mode with input not pushed; otherwise normal touches
        // leave the height alone.
        if (!isHalfScreenModeEnabled || isInputPushed) return

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                anchorY = ev.y
                lastTriggeredY = ev.y
                isFirstMoveAfterDown = true
                isTouchAction = true
            }

            MotionEvent.ACTION_MOVE -> {
                // The first MOVE only moves lastTriggeredY; the anchor stays at the DOWN point.
                if (isFirstMoveAfterDown) {
                    isFirstMoveAfterDown = false
                    lastTriggeredY = ev.y
                    return
                }

                // E.g. with touchSlopPx 24 and lastTriggeredY 500, a MOVE at 490 is ignored, while
                // one at 470 goes on to the anchor check.
                if (abs(ev.y - lastTriggeredY) < touchSlopPx) return
                checkCrossAnchor(ev.y)
            }
        }
    }

    /**
     * Worked case with anchor 500 and slop 24: Y 470 gives dy -30, an upward crossing to the large
     * mask; Y 520 gives 20, which is ignored; Y 530 gives 30, a downward crossing to normal.
     */
    private fun checkCrossAnchor(currentY: Float) {
        val dy = currentY - anchorY
        if (abs(dy) < touchSlopPx) return

        when {
            dy < 0 && !hasCrossedUp -> onCrossUp(currentY)
            dy > 0 && !hasCrossedDown -> onCrossDown(currentY)
        }
    }

    /**
     * An upward crossing expands the mask, re-arms the downward crossing and moves lastTriggeredY.
     */
    private fun onCrossUp(currentY: Float) {
        triggerHeightChange(FADE_HEIGHT_LARGE_DP)
        hasCrossedUp = true
        hasCrossedDown = false
        lastTriggeredY = currentY
    }

    private fun onCrossDown(currentY: Float) {
        triggerHeightChange(FADE_HEIGHT_NORMAL_DP)
        hasCrossedDown = true
        hasCrossedUp = false
        lastTriggeredY = currentY
    }

    /**
     * Gesture flags are cleared before the UP or CANCEL is forwarded to the list.
     */
    private fun handleUp(ev: MotionEvent): Boolean {
        if (hasCrossedUp || hasCrossedDown) {
            triggerHeightChange(currentFadeHeightDp)
        }

        resetTouchState()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns to IDLE so the next DOWN is classified afresh; this also lifts the block on
     * scroll-driven changes.
     */
    private fun resetTouchState() {
        touchState = TouchState.IDLE
        anchorY = 0f
        lastTriggeredY = 0f
        lastMoveY = 0f

        hasCrossedUp = false
        hasCrossedDown = false
        isFirstMoveAfterDown = true
        isTouchAction = false
    }

    /**
     * A DOWN counts as being in the fade area only while the large mask is shown; e.g. a total of
     * 1140px with fadeAreaTopPx 90 accepts Y up to 1050.
     */
    private fun isInFadeArea(ev: MotionEvent): Boolean =
        isHalfScreenModeEnabled &&
                !isInputPushed &&
                currentFadeHeightDp != FADE_HEIGHT_NORMAL_DP &&
                ev.y <= totalFadeHeightPx - fadeAreaTopPx

    /**
     * IDLE until a DOWN; FADE_PENDING moves to FADE_DRAGGING past the drag slop; every UP or
     * CANCEL returns to IDLE.
     */
    enum class TouchState {
        IDLE,           // 等待
        FADE_PENDING,   // 可能拖高度
        FADE_DRAGGING,  // 正在拖高度
        NORMAL_TOUCH    // 正在走列表触摸
    }

//endregion

//<editor-fold desc="动画高度渐变">
    /* -------------------- 高度动画 -------------------- */

    private fun updateFadeHeight(px: Int) {
        // Called on each animation frame; a frame with the same value skips shader work and
        // invalidation.
        if (px == totalFadeHeightPx) return
        totalFadeHeightPx = px
        // The ramp is the last gradientHeightPx of the mask, e.g. a total of 1140 with a 240 ramp
        // starts at 900; a mask shorter than the ramp starts at 0.
        gradientStartPx = (px - gradientHeightPx).coerceAtLeast(0)

        // 只有当渐变范围变化时才重建Shader
        if (gradientStartPx != lastGradientStart || totalFadeHeightPx != lastFadeHeight) {
            updateShader()
            lastGradientStart = gradientStartPx
            lastFadeHeight = totalFadeHeightPx
        }

        invalidate()
    }

    /**
     * Starts from the current pixel height, so an interrupted animation carries on from where it
     * was.
     */
    private fun animateToHeight(targetDp: Int) {
        heightAnimator?.cancel()

        heightAnimator = ValueAnimator
            .ofInt(totalFadeHeightPx, DisplayUtils.dpToPx(context, targetDp))
            .apply {
                duration = ANIMATION_DURATION
                interpolator = this@FadeTopRecyclerView.interpolator
                addUpdateListener {
                    updateFadeHeight(it.animatedValue as Int)
                }
                start()
            }

        // Callers see the new target at once, before any frame runs.
        currentFadeHeightDp = targetDp
        // Expanded = 被高处挡住
        val expanded = (targetDp == FADE_HEIGHT_LARGE_DP)

        // 只有当状态真正改变时才通知
        if (expanded != lastNotifiedExpanded) {
            // The listener fires only when the expanded state flips, not on repeated requests for
            // the same state.
            lastNotifiedExpanded = expanded
            onHalfExpandedChanged?.invoke(expanded)
        }
    }

//endregion

//<editor-fold desc="对外接口


    fun setHalfScreenModeEnabled(enabled: Boolean) {
        // Recomputes the target at once; turning half mode off collapses the mask.
        isHalfScreenModeEnabled = enabled
        applyHeight()
    }
    fun isMaskExpanded(): Boolean {
        return currentFadeHeightDp == FADE_HEIGHT_LARGE_DP
    }

    fun isHalfMode(): Boolean {
        return isHalfScreenModeEnabled
    }

    /**
     * A showing keyboard pushes the input, which collapses the mask through applyHeight.
     */
    fun onKeyboardShow() {
        isKeyboardVisible = true
        setInputPushed(true)
    }
    fun onKeyboardHide() {
        isKeyboardVisible = false
        // isInputPushed is left as it was, so the mask stays collapsed until setInputPushed(false)
        // or onInputRestore.
        applyHeight()
    }

    /**
     * forceUpdate re-applies the height even when the flag is unchanged.
     */
    fun setInputPushed(pushed: Boolean, forceUpdate: Boolean = false) {
        if (isInputPushed == pushed && !forceUpdate) return
        isInputPushed = pushed
        applyHeight()
    }

    /**
     * Always clears the pushed state and reapplies, returning to pendingRestoreHeightDp in half
     * mode.
     */
    fun onInputRestore() {
        // 键盘状态由键盘系统监听，不在这里修改
        isInputPushed = false
        applyHeight()
    }


//endregion


//<editor-fold desc="onLayout">

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // An exception from the base layout is logged and swallowed; the first-layout flag stays
        // unset, so the next successful layout still applies the initial height.
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: Exception) {
            AppLogger.logError(e, "FadeTopRecyclerView onLayout error")
            return
        }
        if (!hasFirstLayoutCompleted) {
            hasFirstLayoutCompleted = true

            // Posted, so the first height is applied after this layout pass.
            post {
                applyHeight()
            }
        }
    }

    override fun removeDetachedView(child: View, animate: Boolean) {
        try {
            super.removeDetachedView(child, animate)
        } catch (e: IllegalArgumentException) {
            // 忽略：view已经被移除
        }
    }

    /**
     * Unlike triggerHeightChange, this has no pushed-input or same-target guard, so an external
     * state change always restarts an animation toward the computed height.
     */
    private fun applyHeight() {
        if (!hasFirstLayoutCompleted) return
        animateToHeight(calculateTargetHeight())
    }

    /**
     * Returns the normal band unless in half mode with input not pushed; then it returns the
     * remembered height, which is the large mask at first.
     */
    private fun calculateTargetHeight(): Int {
        if (!isHalfScreenModeEnabled) return FADE_HEIGHT_NORMAL_DP
        if (isInputPushed) return FADE_HEIGHT_NORMAL_DP
        return pendingRestoreHeightDp
    }

//endregion


//<editor-fold desc="生命周期">

    /* -------------------- Lifecycle -------------------- */

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn into an offscreen layer, so DST_IN erases only this view's content
        // and not what lies behind it.
        val saveCount = canvas.saveLayer(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            layerPaint
        )
        super.dispatchDraw(canvas)
        if (totalFadeHeightPx > 0) {
            tempRect.set(0f, 0f, width.toFloat(), totalFadeHeightPx.toFloat())
            // Only the top totalFadeHeightPx band is blended; rows below it keep full opacity.
            canvas.drawRect(tempRect, gradientPaint)
        }
        canvas.restoreToCount(saveCount)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initScrollListener()
        updateShader()
    }

    /**
     * Stops the animation, drops the listener and releases the shader while detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        heightAnimator?.cancel()
        removeScrollListener()
        gradientPaint.shader = null
    }


//endregion

    private fun updateShader() {
        // Vertical gradient, transparent at gradientStartPx and white at totalFadeHeightPx; CLAMP
        // keeps everything above the start transparent.
        gradientPaint.shader = LinearGradient(
            0f,
            gradientStartPx.toFloat(),
            0f,
            totalFadeHeightPx.toFloat(),
            intArrayOf(Color.TRANSPARENT, Color.WHITE),
            null,
            Shader.TileMode.CLAMP
        )
    }
    companion object {
        private const val FADE_HEIGHT_NORMAL_DP = 80
        /**
         * Computed from the current screen height on every access, e.g. an 800dp screen gives
         * 380dp.
         */
        private val FADE_HEIGHT_LARGE_DP: Int
            get() = (AppContextHolder.context.getScreenHeightDp() / 2 - 20).toInt()
        private const val ANIMATION_DURATION = 150L
        private const val TOUCH_SLOP_DP = 8      // 锚点位移最小阈值
        private const val FADE_DRAG_SLOP_DP = 2
        private const val FADE_AREA_TOP_DP = 30
        private const val SCROLL_SLOP_DP = 2
        private const val ITEM_TYPE_INTRODUCTION = 2
        private const val ITEM_TYPE_OPEN_REMARK = 3
    }

    /**
     * Runs after the property initializers, so the first shader has gradientStartPx 0 and
     * totalFadeHeightPx equal to the ramp height.
     */
    init {
        initScrollListener()
        // 初始化时设置一次Shader
        updateShader()
    }

}

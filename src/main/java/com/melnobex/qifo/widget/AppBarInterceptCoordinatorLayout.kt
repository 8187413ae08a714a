/*
 * Lets a drag that starts outside the RecyclerView move the AppBarLayout and the first visible
 * RecyclerView as one scroll chain, then carry it on as a fling. onInterceptTouchEvent claims a
 * vertical drag once it passes the touch slop and shouldHandle finds room to move. onTouchEvent
 * then feeds each move's raw Y delta into consumeScroll, which splits it between the AppBar offset
 * and rv.scrollBy. dispatchTouchEvent tracks velocity for every event and, on ACTION_UP after a
 * claim, starts an OverScroller fling that computeScroll drains through the same consumeScroll.
 * The AppBar is cached as children are added, and the RecyclerView is looked up again on each
 * ACTION_DOWN.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs
import kotlin.math.min

/**
 * 自研 AppBar 拦截 —— 用 **setTopAndBottomOffset** 移动 AppBar。
 */
class AppBarInterceptCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs) {

    private val viewConfig = ViewConfiguration.get(context)
    private val touchSlop = viewConfig.scaledTouchSlop
    private val minFlingVelocity = viewConfig.scaledMinimumFlingVelocity
    private val maxFlingVelocity = viewConfig.scaledMaximumFlingVelocity
    private val scroller = OverScroller(context)

    private var velocityTracker: VelocityTracker? = null

    /**
     * IDLE lasts until the first qualifying move. SELF means this layout owns the gesture. GIVEUP
     * leaves the rest of the gesture to the children until the next ACTION_DOWN.
     */
    enum class DragState { IDLE, SELF, GIVEUP }

    private var dragState = DragState.IDLE
    private var downRawY = 0f
    private var downRawX = 0f
    private var lastRawY = 0f
    /**
     * This outlives the ACTION_UP reset of dragState in onInterceptTouchEvent, so
     * dispatchTouchEvent can still decide whether to fling; it is cleared after UP or CANCEL.
     */
    private var wasSelfClaimed = false
    /**
     * Holds the last OverScroller Y seen by computeScroll; the fling starts at 0, so each frame's
     * delta is currY minus this.
     */
    private var lastFlingY = 0

    private var downInsideRv = false

    private var cachedAppBar: AppBarLayout? = null
    private var cachedRv: RecyclerView? = null

    /** 把 dy(+下/−上) 吃进 AppBar/RV。AppBar 用 setTopAndBottomOffset 移动。 */
    private fun consumeScroll(dy: Int): Boolean {
        if (dy == 0) return false
        val appBar = cachedAppBar ?: return false
        val rv = cachedRv
        val totalRange = appBar.totalScrollRange
        var consumed = 0

        // A negative dy (finger moving up) collapses the AppBar first and passes only the rest to
        // the list; e.g. totalRange 300, top -100 and dy -250 give headerRoom 200, so the AppBar
        // goes to 300 and 50 px go to rv.scrollBy.
        if (dy < 0) {
            var remaining = -dy

            val currentAppBarScrollY = -appBar.top
            val headerRoom = totalRange - currentAppBarScrollY
            if (headerRoom > 0) {
                val headerDelta = min(remaining, headerRoom)
                setAppBarOffset(appBar, currentAppBarScrollY + headerDelta)
                consumed += headerDelta
                remaining -= headerDelta
            }

            if (remaining > 0 && rv != null && rv.canScrollVertically(1)) {
                val rvBefore = rv.computeVerticalScrollOffset()
                rv.scrollBy(0, remaining)
                // The amount is measured from the change in computeVerticalScrollOffset, so a list
                // that hits its end reports only what it really moved.
                consumed += rv.computeVerticalScrollOffset() - rvBefore
            }
        } else {
            var remaining = dy

            // A positive dy reverses the order: the list scrolls back toward its top first, and
            // only what it could not absorb expands the AppBar.
            if (rv != null && rv.canScrollVertically(-1)) {
                val rvBefore = rv.computeVerticalScrollOffset()
                rv.scrollBy(0, -remaining)
                val rvDelta = rvBefore - rv.computeVerticalScrollOffset()
                consumed += rvDelta
                remaining -= rvDelta
            }
            if (remaining > 0) {
                val currentAppBarScrollY = -appBar.top
                if (currentAppBarScrollY > 0) {
                    val headerDelta = min(remaining, currentAppBarScrollY)
                    setAppBarOffset(appBar, currentAppBarScrollY - headerDelta)
                    consumed += headerDelta
                }
            }
        }
        // Returns false when nothing moved, which is what ends a fling in computeScroll.
        return consumed > 0
    }

    private val tmpLocation = IntArray(2)

    /**
     * Hit-tests screen coordinates against the cached list's on-screen rectangle, trimmed by its
     * top and bottom padding, so a touch in that padding counts as outside; returns false when no
     * list was found.
     */
    private fun isPointInsideRecyclerView(rawX: Float, rawY: Float): Boolean {
        val rv = cachedRv ?: return false

        rv.getLocationOnScreen(tmpLocation)
        val left = tmpLocation[0]
        val top = tmpLocation[1] + rv.paddingTop
        val right = tmpLocation[0] + rv.width
        val bottom = tmpLocation[1] + rv.height - rv.paddingBottom
        return rawX in left.toFloat()..right.toFloat() && rawY in top.toFloat()..bottom.toFloat()
    }

    /**
     * 设置 AppBar 滚过屏幕顶端的距离，等同于 [AppBarLayout.Behavior.setTopAndBottomOffset]。
     */
    private fun setAppBarOffset(appBar: AppBarLayout, newOffset: Int) {
        // Does nothing unless the AppBar uses an AppBarLayout.Behavior. newOffset is a positive
        // scrolled distance, stored as a negative top offset.
        val params = appBar.layoutParams as? LayoutParams ?: return
        val behavior = params.behavior as? AppBarLayout.Behavior ?: return
        try {
            behavior.setTopAndBottomOffset(-newOffset)
        } catch (_: Throwable) {

            // If the behavior call throws, the view is shifted by the difference between the
            // wanted top (-newOffset) and its current top.
            appBar.offsetTopAndBottom(-newOffset - appBar.top)
        }
    }

    /**
     * dy is finger movement. A downward (positive) drag is worth claiming only if the AppBar is
     * partly collapsed or the list can scroll back. An upward drag is worth claiming only if the
     * AppBar has range left to collapse or the list can scroll forward.
     */
    private fun shouldHandle(dy: Float, appBar: AppBarLayout, rv: RecyclerView?): Boolean {
        val totalRange = appBar.totalScrollRange
        val appBarScrollY = -appBar.top
        return if (dy > 0) {

            appBarScrollY > 0 || (rv?.canScrollVertically(-1) == true)
        } else {

            (totalRange > 0 && appBarScrollY < totalRange) || (rv?.canScrollVertically(1) == true)
        }
    }

    private fun startFling(velocityY: Int) {


        scroller.abortAnimation()
        lastFlingY = 0
        // The fling starts at 0 with unbounded limits, so the scroller only supplies deltas and
        // consumeScroll decides where movement ends; a negative velocity (finger up) yields
        // negative deltas, matching consumeScroll's sign.
        scroller.fling(0, 0, 0, velocityY, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (!scroller.computeScrollOffset()) return
        val currY = scroller.currY
        val dy = currY - lastFlingY
        lastFlingY = currY
        if (dy != 0) {
            // Stops the fling once neither the AppBar nor the list can move further in that
            // direction.
            if (!consumeScroll(dy)) {

                scroller.abortAnimation()
                return
            }
        }
        postInvalidateOnAnimation()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        // A new touch stops any running fling, so the finger takes over from a still position.
        if (action == MotionEvent.ACTION_DOWN && !scroller.isFinished) {

            scroller.abortAnimation()
        }
        // Every event goes into the tracker, including ones the children handle, so the velocity
        // at ACTION_UP covers the whole gesture.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(ev)
        val handled = super.dispatchTouchEvent(ev)
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {


            if (wasSelfClaimed && action == MotionEvent.ACTION_UP) {
                // Velocity is in pixels per second, capped at the system maximum; below the
                // minimum fling velocity the gesture just stops.
                tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val vy = tracker.yVelocity
                if (abs(vy) > minFlingVelocity) startFling(vy.toInt())
            }
            wasSelfClaimed = false
            // The tracker is recycled on every UP or CANCEL and obtained again by the next event.
            tracker.recycle()
            velocityTracker = null
        }
        return handled
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scroller.abortAnimation()
        velocityTracker?.recycle()
        velocityTracker = null
        cachedRv = null
        cachedAppBar = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragState = DragState.IDLE
                downRawY = ev.rawY
                downRawX = ev.rawX
                lastRawY = ev.rawY
                // Looked up again on each ACTION_DOWN, so a replaced list or a change in
                // visibility is picked up.
                cachedRv = findRecyclerViewIn(this)
                downInsideRv = isPointInsideRecyclerView(ev.rawX, ev.rawY)
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {

                if (dragState == DragState.GIVEUP) return super.onInterceptTouchEvent(ev)

                // Touches that start on the list are never intercepted; the list gets the whole
                // gesture.
                if (downInsideRv) {
                    dragState = DragState.GIVEUP
                    return super.onInterceptTouchEvent(ev)
                }
                if (dragState != DragState.IDLE) return super.onInterceptTouchEvent(ev)
                val dyRaw = ev.rawY - downRawY
                val adx = abs(dyRaw)
                val ady = adx
                val dxRaw = ev.rawX - downRawX
                // The drag is claimed only once vertical travel exceeds touchSlop and also exceeds
                // horizontal travel; e.g. 20 px down and 5 px sideways with an 8 px slop
                // qualifies.
                if (adx <= touchSlop || ady <= abs(dxRaw)) return super.onInterceptTouchEvent(ev)
                val appBar = cachedAppBar ?: return super.onInterceptTouchEvent(ev)
                if (shouldHandle(dyRaw, appBar, cachedRv)) {
                    dragState = DragState.SELF
                    wasSelfClaimed = true
                    // Reset to the claiming event, so the slop distance travelled before the claim
                    // is not applied to the AppBar.
                    lastRawY = ev.rawY
                    return true
                }
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragState = DragState.IDLE
                return super.onInterceptTouchEvent(ev)
            }
            else -> return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Outside SELF, touches go to CoordinatorLayout's default handling.
        if (dragState != DragState.SELF) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Takes the delta from the previous move, truncated to whole pixels; it is
                // positive when the finger moves down.
                val dyRaw = (ev.rawY - lastRawY).toInt()
                lastRawY = ev.rawY
                consumeScroll(dyRaw)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragState = DragState.IDLE
            }
        }
        // Returns true for every event while in SELF, so the rest of the gesture keeps arriving
        // here.
        return true
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Only direct children are checked, and a later AppBarLayout replaces an earlier one.
        if (child is AppBarLayout) cachedAppBar = child
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (child === cachedAppBar) cachedAppBar = null
    }

    /**
     * Depth-first search that returns the first visible RecyclerView in child order; GONE or
     * INVISIBLE children and their subtrees are skipped.
     */
    private fun findRecyclerViewIn(parent: android.view.ViewGroup): RecyclerView? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.visibility != VISIBLE) continue
            when (child) {
                is RecyclerView -> return child
                is android.view.ViewGroup -> findRecyclerViewIn(child)?.let { return it }
                else -> { /* 留白等普通 View:跳过 */ }
            }
        }
        return null
    }
}

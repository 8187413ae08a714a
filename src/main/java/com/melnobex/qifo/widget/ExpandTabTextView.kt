/*
 * Shows a block of text clipped to a few lines, with an image button that animates it open to a
 * capped number of lines and back. setText stores the text and posts the measuring step, so it
 * runs after layout. That step records the full, collapsed and capped heights and decides whether
 * the button and the caller's toggle view appear. A click runs toggle, which animates the
 * TextView's layout height between the recorded heights, tells an optional listener when it starts
 * and ends, and scrolls an optional bound NestedScrollView. isAnimating blocks new toggles until
 * the animation ends, the view is detached or reset is called.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R

class ExpandTabTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {
    private lateinit var tv: TextView
    private lateinit var btn: ImageView
    private var isExpanded = false
    /**
     * Pixel heights set by initHeightIfNeeded: collapsed at lineNumber lines, expanded as the
     * smaller of the full height and the maxExpandLines height, original unclipped.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0
    private var originalHeight = 0
    private val lineNumber = 3
    private val maxExpandLines = 10
    /**
     * Makes measuring happen once per setText call.
     */
    private var heightInited = false
    private var isAnimating = false
    private var toggleListener: OnToggleListener? = null
    /**
     * Height of the previous animation frame, used to work out how much the text grew in each
     * frame; set to startHeight when the animation starts.
     */
    private var lastAnimatedHeight = 0
    private var bindScrollView: NestedScrollView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_text_expand, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // tv and btn are lateinit and assigned only here, so setText, toggle and reset depend on
        // this having run first.
        tv = findViewById<TextView>(R.id.tv_intro2)
        btn = findViewById<ImageView>(R.id.iv_btn)
        btn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v == btn && !isAnimating) {
            toggle()
        }
    }

    fun setOnToggleListener(l: OnToggleListener) {
        this.toggleListener = l
    }

    interface OnToggleListener {
        fun onToggleStart(isExpanding: Boolean)
        fun onToggleEnd(isExpanded: Boolean)
    }

    /**
     * Each pass fixes the width to the TextView's laid-out width and leaves the height unbounded,
     * so tv.width must already be known.
     */
    private fun initHeightIfNeeded(toggleView: View) {
        if (heightInited) {
            return
        }
        heightInited = true
        tv.maxLines = Int.MAX_VALUE
        tv.measure(View.MeasureSpec.makeMeasureSpec(tv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        originalHeight = tv.measuredHeight

        tv.maxLines = lineNumber
        tv.measure(View.MeasureSpec.makeMeasureSpec(tv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        collapsedHeight = tv.measuredHeight

        tv.maxLines = maxExpandLines
        tv.measure(View.MeasureSpec.makeMeasureSpec(tv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        expandedHeight = tv.measuredHeight
        // For example, if the full text measures 800px and the 10-line cap measures 400px,
        // expandedHeight becomes 400.
        expandedHeight = if (originalHeight <= expandedHeight) originalHeight else expandedHeight

        // When the text fits within lineNumber lines, both the button and the caller's toggle view
        // are hidden.
        if (originalHeight <= collapsedHeight) {
            // 文本不超过收起行数:全部显示,不需要展开按钮
            btn.visibility = View.GONE
            tv.maxLines = Int.MAX_VALUE
            toggleView.visibility = View.GONE
        } else {
            toggleView.visibility = View.VISIBLE
            btn.visibility = View.VISIBLE
            setCollapsedInstant()
        }
    }

    private fun setCollapsedInstant() {
        isExpanded = false
        tv.maxLines = lineNumber
        // WRAP_CONTENT replaces any fixed height left over from an animation.
        tv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        btn.setImageResource(mipmap.home_ico_all01)
    }

    fun setText(t: String?, toggleView: View) {
        // Clears the flag so the posted step measures the new text again.
        heightInited = false
        tv.text = t
        tv.post {
            initHeightIfNeeded(toggleView)
        }
    }

    private fun toggle() {
        val startHeight = tv.height
        val endHeight = if (!isExpanded) expandedHeight else collapsedHeight

        // Returns without animating or notifying the listener when the TextView already has the
        // target height.
        if (startHeight == endHeight) return

        isAnimating = true
        btn.visibility = View.INVISIBLE
        toggleListener?.onToggleStart(!isExpanded)

        val anim = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Linear interpolation: going from 120 to 400, at 0.5 the height is 260.
                val newHeight = (startHeight + (endHeight - startHeight) * interpolatedTime).toInt()
                // 检测高度变化量
                val deltaHeight = newHeight - lastAnimatedHeight
                lastAnimatedHeight = newHeight

                tv.layoutParams.height = newHeight
                tv.requestLayout()
                // ScrollView上滑
                if (!isExpanded && deltaHeight > 0) {
                    bindScrollView?.scrollBy(0, deltaHeight * 2)
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        anim.duration = 300
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                lastAnimatedHeight = startHeight
                if (!isExpanded) {
                    // Lifting maxLines lets the text below the collapsed lines draw while the
                    // fixed height grows and clips it.
                    tv.maxLines = Int.MAX_VALUE
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                isExpanded = !isExpanded
                tv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The height goes back to WRAP_CONTENT, so maxLines sets the final clip:
                // maxExpandLines when the text is longer than the cap, otherwise no limit.
                tv.maxLines = if (isExpanded) {
                    // 只展开了10行
                    if (originalHeight > expandedHeight) maxExpandLines
                    // 全部展开了
                    else Int.MAX_VALUE
                } else lineNumber
                toggleListener?.onToggleEnd(isExpanded)
                btn.setImageResource(if (isExpanded) mipmap.home_ico_all02 else mipmap.home_ico_all01)
                btn.visibility = View.VISIBLE
                isAnimating = false
                // ScrollView下滑
                bindScrollView?.apply {
                    post {
                        // Runs after the next layout, and only while this view is still attached.
                        if (this@ExpandTabTextView.isAttachedToWindow) {
                            bindScrollView?.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        tv.startAnimation(anim)
    }

    fun bindScrollView(scrollView: NestedScrollView) {
        this.bindScrollView = scrollView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running animation and clears the flag, so clicks are not blocked after the view
        // is attached again.
        tv.clearAnimation()
        isAnimating = false
    }

    /**
     * Collapses at once, without measuring again or calling the listener.
     */
    fun reset() {
        tv.clearAnimation()
        isAnimating = false
        isExpanded = false
        setCollapsedInstant()
    }
}

/*
 * Caps a NestedScrollView's height at either a fraction of the display height or a fixed pixel
 * value. XML attributes are read once during construction and fill the three config fields. The
 * setters change those fields later and request a new layout. Each measure pass recomputes the cap
 * from the current display metrics. It then hands the parent scroll view an AT_MOST height spec,
 * so content shorter than the cap still wraps to its own height.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.widget.NestedScrollView

import com.melnobex.qifo.R

class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    // 配置参数
    private var screenScale: Float = 0.5f // 默认屏幕高度的50%
    /**
     * Stored in pixels, and 0 means no fixed cap. It is only consulted when useScreenScale is
     * false.
     */
    private var maxHeight: Float = 0f // 固定最大高度（px）
    /**
     * Selects which cap applies, and each setter flips it to match the value it just stored.
     */
    private var useScreenScale: Boolean = true // 是否使用屏幕比例

    init {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // When the view is built in code without attributes, the defaults above stay, which is
        // half the display height.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MaxHeightNestedScrollView
            )

            // 读取屏幕高度比例（默认0.5）
            screenScale = typedArray.getFloat(
                R.styleable.MaxHeightNestedScrollView_nsvScreenScale,
                0.5f
            )

            // 读取固定最大高度（0表示不使用固定高度）
            maxHeight = typedArray.getDimension(
                R.styleable.MaxHeightNestedScrollView_nsvMaxHeight,
                0f
            )

            // 是否使用屏幕比例（默认true）
            useScreenScale = typedArray.getBoolean(
                R.styleable.MaxHeightNestedScrollView_useScreenScale,
                true
            )

            // The TypedArray must not be used after recycle, so every read happens above.
            typedArray.recycle()
        }
    }
    /**
     * Computes the cap the same way as onMeasure when useScreenScale is true. Otherwise it returns
     * maxHeight truncated to Int, including 0.
     */
    fun getMaxHeight(): Int {
        return (when {
            useScreenScale -> {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(outMetrics)
                // Example: a display 2000 px high with scale 0.5 gives 1000f, which becomes 1000.
                val newMaxHeight = outMetrics.heightPixels * screenScale
                newMaxHeight
            }
            else -> maxHeight
        }).toInt()
    }
    /**
     * Replaces the incoming height spec with an AT_MOST spec at the cap, so the parent's own
     * height constraint is not passed on.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeightMeasureSpec = heightMeasureSpec

        try {
            // 获取屏幕尺寸
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            val screenHeight = outMetrics.heightPixels

            // 计算最终最大高度
            val newMaxHeight = when {
                useScreenScale -> (screenHeight * screenScale).toInt()
                // A fixed cap of 600.7f px truncates to 600.
                maxHeight > 0 -> maxHeight.toInt()
                else -> screenHeight // 默认不限制
            }
            // 设置高度测量模式
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                newMaxHeight,
                MeasureSpec.AT_MOST
            )
        } catch (e: Exception) {
            // If the display lookup throws, finalHeightMeasureSpec still holds the original spec,
            // which is measured unchanged.
            e.printStackTrace()
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

    /**
     * 设置固定最大高度（dp）
     */
    fun setMaxHeightDp(maxHeightDp: Int) {
        // Example: 200 dp at density 3.0 gives 600f px.
        this.maxHeight = maxHeightDp * context.resources.displayMetrics.density
        this.useScreenScale = false
        requestLayout()
    }

    /**
     * 设置最大高度（px）
     */
    fun setMaxHeightPx(maxHeightPx: Int) {
        this.maxHeight = maxHeightPx.toFloat()
        this.useScreenScale = false
        requestLayout()
    }

    /**
     * 设置屏幕高度比例
     */
    fun setScreenScale(scale: Float) {
        // The scale is not range-checked and multiplies the display height as given.
        this.screenScale = scale
        this.useScreenScale = true
        requestLayout()
    }
}

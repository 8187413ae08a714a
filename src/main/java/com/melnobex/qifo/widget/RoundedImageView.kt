/*
 * Shows a center-cropped image with rounded corners by clipping the view to its outline instead of
 * drawing a path. The outline provider reads cornerRadius and the current size each time the
 * outline is requested. Because of that, onSizeChanged and setCornerRadius only need to invalidate
 * it.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.imageview.ShapeableImageView

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {

    /**
     * Pixels; read by the outline provider each time the outline is rebuilt.
     */
    private var cornerRadius = 0f

    init {
        // 设置 CenterCrop
        scaleType = ScaleType.CENTER_CROP

        // 读取圆角属性（XML中定义）
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.radius))
        cornerRadius = ta.getDimension(0, getDp(20f)) // 默认圆角半径 20dp
        ta.recycle()

        // 通过 Outline 实现圆角
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the view's size at call time, which is 0 before the first layout.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    cornerRadius
                )
            }
        }

        // With this set, rendering is clipped to the rounded outline, not just shadowed by it.
        clipToOutline = true
    }

    private fun getDp(dp: Float): Float {
        // No rounding offset here, so 20dp at density 3 is exactly 60.
        return dp * context.resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outline is cached, so without this a resized view keeps its old corners.
        invalidateOutline()
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        invalidateOutline()
    }
}

/*
 * Shows a horizontally scrolling row of round avatar images. Each optionally has a translucent
 * mask over it. The view holds one LinearLayout child, and setAvatars clears it and rebuilds it
 * from a list of URLs. Each entry becomes a fixed-size FrameLayout holding the image and, if
 * requested, the mask stacked on top. Images start from a default resource and are replaced by a
 * Glide load when the URL is non-empty.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.lanberia.common.R.color
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.melnobex.qifo.exts.asRequestBuilder

class GroupAvatarListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    private val avatarSize = dp2px(30f)
    private val avatarGap = dp2px(4f)

    init {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        // Fill-viewport stretches the container to at least the scroll view's width, so the
        // centred gravity can centre a short row.
        isFillViewport = true
        addView(
            container, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 3, 30dp gives 90.5,
        // which becomes 90, and 4dp gives 12.5, which becomes 12.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun setAvatars(urls: List<String>, showMask: Boolean = true) {
        // Clearing first makes every call replace the row, and an empty list leaves it blank.
        container.removeAllViews()
        if (urls.isEmpty()) return
        // avatarSize is already in pixels
        val radius = avatarSize / 2f
        // COMPLEX_UNIT_PX returns the value unchanged, so radiusPx equals half the avatar size.
        // That rounds every corner into a full circle.
        val radiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            radius,
            context.resources.displayMetrics
        )
        urls.forEachIndexed { index, url ->
            val item = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize).apply {
                    // Only entries after the first get a start margin, so the gaps fall between
                    // avatars and not before the first one.
                    if (index > 0) marginStart = avatarGap
                }
            }

            val img = TopCropImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                shapeAppearanceModel =
                    shapeAppearanceModel.toBuilder().setAllCornerSizes(radiusPx).build()
                // The default image is set before any load, so an empty URL still shows it.
                setImageResource(mipmap.wd_tx)
                if (url.isNotEmpty()) {
                    Glide.with(this)
                        .asRequestBuilder(url)
                        .placeholder(mipmap.wd_tx)
                        .into(this)
                }
            }
            item.addView(img)

            // The mask is added after the image, so it draws over it with the same circular shape.
            if (showMask) {
                val mask = ShapeableImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    shapeAppearanceModel =
                        shapeAppearanceModel.toBuilder().setAllCornerSizes(radiusPx).build()
                    setBackgroundColor(context.resources.getColor(color.common_color_000000_20, null))
                }
                item.addView(mask)
            }

            container.addView(item)
        }
    }
}

/*
 * Turns an ordered list of RichNode into one SpannableStringBuilder by appending each node's
 * characters and attaching spans to the ranges just appended. A text node expands in a fixed
 * order: start margin, top drawable, left drawable and its gap, the styled text, then the right
 * gap and drawable, bottom drawable and end margin. Images and drawables sit on an
 * object-replacement character, and spacing sits on a zero-width space, so each span has one
 * character to attach to. Every dp value goes through the same rounding conversion based on the
 * display density.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan as CustomTypefaceSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.melnobex.qifo.model.ImageNode
import com.melnobex.qifo.model.NewLineNode
import com.melnobex.qifo.model.RichNode
import com.melnobex.qifo.model.SpaceNode
import com.melnobex.qifo.model.TextNode

class SpanFactory(private val context: Context) {

    private fun appendDrawableBottom(
        builder: SpannableStringBuilder,
        node: TextNode
    ) {
        // A missing attribute or unloadable resource returns before appending, so no stray
        // placeholder character is left behind.
        val res = node.drawableBottom ?: return
        val drawable = ContextCompat.getDrawable(context, res) ?: return

        // A positive drawableSize gives a square of that many dp. Otherwise intrinsicWidth is used
        // for both sides. Example: 16 dp at density 3 gives 48 px by 48 px.
        val sizePx = if (node.drawableSize > 0)
            dp2px(node.drawableSize)
        else
            drawable.intrinsicWidth

        drawable.setBounds(0, 0, sizePx, sizePx)

        // The start offset is taken before appending so the span covers exactly the one
        // placeholder character.
        val start = builder.length
        builder.append("\uFFFC")
        builder.setSpan(
            DrawableStackSpan(
                drawable,
                sizePx,
                paddingDp = node.drawablePadding,
                placeAbove = false
            ),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendDrawableInline(
        builder: SpannableStringBuilder,
        @DrawableRes resId: Int,
        sizeDp: Int
    ) {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return

        // Same sizing rule as the stacked drawables. The drawable is always square, even when its
        // intrinsic height differs.
        val sizePx = if (sizeDp > 0) dp2px(sizeDp)
        else drawable.intrinsicWidth

        drawable.setBounds(0, 0, sizePx, sizePx)

        val start = builder.length
        builder.append("\uFFFC") // 占位字符
        builder.setSpan(
            CenteredImageSpan(drawable),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendDrawableTop(
        builder: SpannableStringBuilder,
        node: TextNode
    ) {
        val res = node.drawableTop ?: return
        val drawable = ContextCompat.getDrawable(context, res) ?: return

        val sizePx = if (node.drawableSize > 0)
            dp2px(node.drawableSize)
        else
            drawable.intrinsicWidth

        drawable.setBounds(0, 0, sizePx, sizePx)

        val start = builder.length
        builder.append("\uFFFC")
        builder.setSpan(
            DrawableStackSpan(
                drawable,
                sizePx,
                paddingDp = node.drawablePadding,
                placeAbove = true
            ),
            start,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendImageNode(builder: SpannableStringBuilder, node: ImageNode) {
        val drawable = ContextCompat.getDrawable(context, node.resId) ?: return
        // Image nodes are never scaled; bounds use the drawable's own intrinsic width and height.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        val start = builder.length
        builder.append("\uFFFC")
        builder.setSpan(
            CenteredImageSpan(drawable),
            start,
            builder.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendSpace(builder: SpannableStringBuilder, pxWidth: Int) {
        // Zero or negative widths add nothing, so margins or padding of 0 leave no extra character
        // in the text.
        if (pxWidth <= 0) return
        val start = builder.length
        // The zero-width space has no width of its own, so only FixedWidthSpan's pixel value
        // determines the gap it carries.
        builder.append("\u200B")
        builder.setSpan(
            FixedWidthSpan(pxWidth),
            start,
            builder.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendTextNode(
        builder: SpannableStringBuilder,
        node: TextNode
    ) {
        // 1. margin-start（span 实现）
        if (node.marginStart > 0) {
            appendSpace(
                builder,
                dp2px(node.marginStart)
            )
        }

        // 2.1 top drawable
        if (node.drawableTop != null) {
            appendDrawableTop(builder, node)
        }

        // 2.2 left drawable
        node.drawableLeft?.let { res ->
            appendDrawableInline(builder, res, node.drawableSize)
            if (node.drawablePadding > 0) {
                appendSpace(
                    builder,
                    dp2px(node.drawablePadding)
                )
            }
        }

        // 3. 文本本体（唯一的下划线来源）
        val start = builder.length
        builder.append(node.text)
        val end = builder.length

        applyTextSpans(builder, node, start, end)

        // 4.1 right drawable
        node.drawableRight?.let { res ->
            if (node.drawablePadding > 0) {
                appendSpace(
                    builder,
                    dp2px(node.drawablePadding)
                )
            }
            appendDrawableInline(builder, res, node.drawableSize)

        }

        // 4.2 bottom drawable
        if (node.drawableBottom != null) {
            appendDrawableBottom(builder, node)
        }

        // 5. margin-end
        if (node.marginEnd > 0) {
            appendSpace(
                builder,
                dp2px(node.marginEnd)
            )
        }
    }

    private fun applyTextSpans(
        builder: SpannableStringBuilder,
        node: TextNode,
        start: Int,
        end: Int
    ) {
        node.textColor?.let {
            builder.setSpan(
                ForegroundColorSpan(it),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        node.textSize?.let {
            // Text size is given in sp and converted with applyDimension, then truncated. Example:
            // 14 sp at scale 3 gives 42 px.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                it.toFloat(),
                context.resources.displayMetrics
            ).toInt()
            builder.setSpan(
                AbsoluteSizeSpan(px),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        when {
            node.bold && node.italic -> builder.setSpan(
                StyleSpan(Typeface.BOLD_ITALIC),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )

            node.bold -> builder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )

            node.italic -> builder.setSpan(
                StyleSpan(Typeface.ITALIC),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        node.typeface?.let {
            builder.setSpan(
                CustomTypefaceSpan(it),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (node.underline) {
            builder.setSpan(
                UnderlineSpan(),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (node.strike) {
            builder.setSpan(
                StrikethroughSpan(),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // ClickableSpan
        node.onClick?.let { clickAction ->
            val clickableSpan = object : ClickableSpan() {
                // Clicks reach this only when the TextView uses a link movement method such as
                // LinkMovementMethod.
                override fun onClick(widget: View) {
                    clickAction()
                }

                // Left empty so the click range keeps its own colours without ClickableSpan's
                // default link colour and underline.
                override fun updateDrawState(ds: TextPaint) {}
            }
            builder.setSpan(clickableSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        // 背景 + padding
        if (node.background != null || node.bgColor != null) {
            // When both bgColor and background are set, the colour branch wins and background is
            // ignored.
            val bgDrawable = createBackgroundDrawable(node)
            builder.setSpan(
                BackgroundPaddingSpan(
                    bgDrawable = bgDrawable,
                    padLeft = dp2px(node.paddingStart),
                    padTop = dp2px(node.paddingTop),
                    padRight = dp2px(node.paddingEnd),
                    padBottom = dp2px(node.paddingBottom)
                ),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun createBackgroundDrawable(node: TextNode): Drawable {
        // ① 纯色背景
        node.bgColor?.let { color ->
            return GradientDrawable().apply {
                setColor(color)

                if (node.bgRadius > 0f) {
                    cornerRadius = node.bgRadius * density
                }

                val strokeColor = node.bgStrokeColor
                // A stroke is drawn only when both a positive width and a colour are set. Example:
                // 1.5 dp at density 2 gives 3.5, truncated to 3 px.
                if (node.bgStrokeWidth > 0f && strokeColor != null) {
                    val strokeWidthPx =
                        (node.bgStrokeWidth * density + 0.5f).toInt()
                    setStroke(strokeWidthPx, strokeColor)
                }
            }
        }

        // ② Drawable 背景
        return ContextCompat.getDrawable(context, node.background!!)!!
    }


    /**
     * Read once at construction. Every dp conversion in this class uses this value.
     */
    private val density = context.resources.displayMetrics.density

    private fun dp2px(dp: Int): Int =
        (dp * density + 0.5f).toInt()

    /**
     * 总入口：构建完整 Span
     */
    fun build(nodes: List<RichNode>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // Nodes are appended strictly in list order, so the builder's length is always the start
        // offset for the next node's spans.
        nodes.forEach { node ->
            when (node) {
                is NewLineNode -> builder.append('\n')

                is SpaceNode -> {
                    appendSpace(
                        builder,
                        dp2px(node.dp)
                    )
                }

                is ImageNode -> {
                    appendImageNode(builder, node)
                }

                is TextNode -> {
                    appendTextNode(builder, node)
                }

                else -> {}
            }
        }

        return builder
    }
}

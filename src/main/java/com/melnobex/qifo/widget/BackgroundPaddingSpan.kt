/*
 * getSize reserves the measured text width plus the horizontal padding. draw paints the background
 * over that same width and then draws the text inset by padLeft.
 */
package com.melnobex.qifo.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * 自定义 ReplacementSpan：在文字后面画 [bgDrawable] 作背景，四边各自带 padding。
 *
 * 宽度计入左右 padding；上下 padding 只扩大背景矩形，不改变文字位置和行高。
 */
internal class BackgroundPaddingSpan(
    private val bgDrawable: Drawable,
    private val padLeft: Int, private val padTop: Int,
    private val padRight: Int, private val padBottom: Int
) : ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        // For example, 40 px of text with 8 px padding on each side gives 56; both methods
        // truncate the same way, so the drawn width matches the reserved width.
        val width = paint.measureText(text, start, end).toInt() + padLeft + padRight
        val height = bottom - top + padTop + padBottom
        // The rectangle runs from top - padTop to bottom + padBottom, so it can reach past the
        // line's own top and bottom.
        bgDrawable.setBounds(x.toInt(), top - padTop, (x + width).toInt(), top - padTop + height)
        bgDrawable.draw(canvas)
        canvas.drawText(text, start, end, x + padLeft, y.toFloat(), paint)
    }

    /**
     * fm is left untouched, which is why the line height does not change.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt() + padLeft + padRight
}

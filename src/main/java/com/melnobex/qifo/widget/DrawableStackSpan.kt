/*
 * A ReplacementSpan that reserves drawableSizePx of width for its characters and draws the
 * drawable as a square of that size instead of the text. The square sits just above the line's top
 * or just below its bottom. getSize leaves the font metrics unchanged, so the line height does not
 * grow to fit the drawable.
 */
package com.melnobex.qifo.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

internal class DrawableStackSpan(
    private val drawable: Drawable,
    private val drawableSizePx: Int,
    private val paddingDp: Int,
    private val placeAbove: Boolean
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = drawableSizePx

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val size = drawableSizePx
        // The left edge equals x truncated to an int. Example: with size 40 and top 100,
        // placeAbove gives vertical bounds 60..100.
        val left = (x + size / 2f - size / 2f).toInt()
        if (placeAbove) {
            drawable.setBounds(left, top - size, left + size, top)
        } else {
            drawable.setBounds(left, bottom, left + size, bottom + size)
        }
        drawable.draw(canvas)
    }
}

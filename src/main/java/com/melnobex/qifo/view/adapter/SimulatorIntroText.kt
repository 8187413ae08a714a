package com.melnobex.qifo.view.adapter

import android.graphics.Color
import com.melnobex.qifo.widget.RichTextDsl

/** The player's name as a simulator's story writes it, and as its intro row shows it. */
const val KEY_NAME = "{{user}}"
const val UI_KEY_NAME = "我"

/** A piece of the intro row's text with its colour: [color] when given, else [defaultColor]. */
class HighlightText(val text: String, val color: String)

fun String.simpleHighlight(color: String?, defaultColor: String) = HighlightText(this, color ?: defaultColor)

/** The text cut at its bracketed parts: plain text at even places, "[...]" (brackets kept) at odd ones. */
fun String.parseBrackets(): List<String> {
    val sections = mutableListOf<String>()
    var rest = this
    while (true) {
        val open = rest.indexOf('[')
        val close = if (open < 0) -1 else rest.indexOf(']', open)
        if (close < 0) break
        sections += rest.substring(0, open)
        sections += rest.substring(open, close + 1)
        rest = rest.substring(close + 1)
    }
    sections += rest
    return sections
}

fun RichTextDsl.add(text: String) = text(text)

fun RichTextDsl.add(piece: HighlightText) = text(piece.text) { it.textColor = Color.parseColor(piece.color) }

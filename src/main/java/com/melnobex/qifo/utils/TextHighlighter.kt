/*
 * Builds styled text for TextViews. One method puts a highlighted value into a format string; the
 * other renders HTML bodies whose tags arrive as escaped sequences.
 */
package com.melnobex.qifo.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.TextView

object TextHighlighter {

    /**
     * 将normal字符串中，high标记的字符串高亮显示
     */
    fun highlightText(
        normal: String,
        high: String,
        color: Int = ColorUtil.parseColor("#802600")
    ): CharSequence {

        // Example: normal "Total %s items" with high "12" gives "Total 12 items", and both spans
        // cover offsets 6 to 8. Only the first occurrence of high is styled.
        val sourceString = String.format(normal, high)
        val style : CharSequence;

        style = sourceString.let {
            SpannableStringBuilder(it).apply {
                val start = it.indexOf(high);
                setSpan(
                    ForegroundColorSpan(color), start, start + high.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    TypefaceSpan("sans-serif-medium"), start, start + high.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return style;
    }

    fun setHtmlText( view : TextView, body:String?){
        if (!body.isNullOrEmpty()) {
            // Escaped p and br tag sequences are turned into real tags before parsing; a null or
            // empty body clears the view.
            val htmlBody = body.replace("\\u003cp\\u003e", "<p>")
                .replace("\\u003c/p\\u003e", "</p>")
                .replace("\\u003cbr\\u003e", "<br>")
                .replace("\\u003cbr/\\u003e", "<br/>")
            view.text = Html.fromHtml(htmlBody, Html.FROM_HTML_MODE_LEGACY)
        } else {
            view.text = ""
        }
    }
}

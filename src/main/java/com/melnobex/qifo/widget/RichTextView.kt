package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melnobex.qifo.model.RichNode
import com.melnobex.qifo.model.TextNode

/** The nodes a rich-text block adds, each text styled by its [TextNodeScope] block. */
class RichTextDsl(private val context: Context) {
    val nodes = mutableListOf<RichNode>()

    fun text(text: String, style: (TextNodeScope) -> Unit = {}) {
        nodes += TextNode(text).also { style(TextNodeScope(context, it)) }
    }
}

/** A TextView showing the text a [RichTextDsl] block builds. */
class RichTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun richText(block: RichTextDsl.() -> Unit) {
        text = SpanFactory(context).build(RichTextDsl(context).also(block).nodes)
    }
}

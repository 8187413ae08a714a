package com.melnobex.qifo.view.adapter

import com.melnobex.qifo.exts.collapseNewlines
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.widget.RichTextDsl

/** Builds the intro label (defaults to "介绍") + body content from a model message. */
class IntroContentBuilder(private val model: ChatMessage) : (RichTextDsl) -> Unit {

    override fun invoke(rich: RichTextDsl) {
        val label = model.introLabel ?: "介绍"
        rich.text("$label：", IntroLabelStyle)
        rich.text(model.normalMsg.collapseNewlines())
    }
}

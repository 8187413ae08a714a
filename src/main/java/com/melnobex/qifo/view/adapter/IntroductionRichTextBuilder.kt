/*
 * Builds the introduction rich text: a styled label, then the message's normalMsg with its
 * newlines collapsed.
 */
package com.melnobex.qifo.view.adapter

import com.melnobex.qifo.exts.collapseNewlines
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.widget.RichTextDsl

class IntroductionRichTextBuilder(private val message: ChatMessage) : (RichTextDsl) -> Unit {

    override fun invoke(richText: RichTextDsl) {
        with(richText) {
            text("介绍：", IntroductionTextStyle)
            // The body gets no style block, so only the label uses IntroductionTextStyle.
            text(message.normalMsg.collapseNewlines())
        }
    }
}

/*
 * A shared callback that accepts a ChatMessage and does nothing with it.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.model.ChatMessage
import kotlin.jvm.internal.Lambda

object ChatMessageConsumer : Lambda<Unit>(1),
    (ChatMessage) -> Unit {
    override fun invoke(p1: ChatMessage) {
    }
}

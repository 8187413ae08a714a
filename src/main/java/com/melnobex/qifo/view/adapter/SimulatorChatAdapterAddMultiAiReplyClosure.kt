/*
 * Types one reply of a multi-AI answer at TYPING_CHAR_DELAY_MS per character, so 40 characters
 * take about two seconds, rebinding the row and posting a smooth scroll each step. After the text
 * is complete it clears isNew and fullReply; the ending then waits one second, scrolls to the
 * bottom and calls onMultiTypingFinished.
 */
package com.melnobex.qifo.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Streams a multi-AI reply text one character at a time (typing effect),
 * updating the message in place and re-binding its item each tick.
 */
internal class SimulatorChatAdapterAddMultiAiReplyClosure(
    private val replyText: String,
    private val message: ChatMessage,
    private val adapter: SimulatorChatAdapter,
    private val idx: Int,
    private val recyclerView: RecyclerView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val animText = StringBuilder()
            for (char in replyText) {
                delay(TYPING_CHAR_DELAY_MS)
                animText.append(char)
                message.reply = animText.toString()
                adapter.notifyItemChanged(idx)

                recyclerView.post {
                    if (recyclerView.isAttachedToWindow) {
                        recyclerView.smoothScrollBy(0, 1000)
                    }
                }
            }

            message.isNew = false
            // fullReply is dropped only once the whole text has been typed, so an interrupted
            // reply keeps it.
            message.fullReply = null

            if (recyclerView.isAttachedToWindow) {
                adapter.notifyItemChanged(idx)
            }
        } finally {
            adapter.replyJob = null
            // Unlike BaseTalkMsgAdapter's version, no speaker callback runs here.
            delay(1000)
            recyclerView.post {
                if (recyclerView.isAttachedToWindow) {
                    recyclerView.scrollToBottom()
                }
            }

            adapter.onMultiTypingFinished?.invoke()
        }
    }
}

private const val TYPING_CHAR_DELAY_MS = 50L

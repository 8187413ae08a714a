/*
 * Types one speaker's reply of a multi-speaker answer at 50 ms per character, rebinding its row
 * each step. Unlike the single-reply closures it shows no tip and does not reset the loading
 * state; its ending waits a second, clears the current speaker, scrolls to the bottom and then
 * calls onMultiTypingFinished.
 */
package com.melnobex.qifo.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Types one reply of a multi-speaker answer one character at a time.
internal class BaseTalkMsgAdapterAddMultiAiReplyClosure(
    private val replyText: String,
    private val message: ChatMessage,
    private val adapter: BaseTalkMsgAdapter,
    private val idx: Int,
    private val recyclerView: RecyclerView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val buffer = StringBuilder()
            for (c in replyText) {
                delay(50L)
                buffer.append(c)
                message.reply = buffer.toString()
                adapter.notifyItemChanged(idx)
                recyclerView.post {
                    if (recyclerView.isAttachedToWindow) {
                        recyclerView.smoothScrollBy(0, 1000)
                    }
                }
            }
            // isNew is cleared only after the full text is typed, and the row is rebound once more
            // only while attached.
            message.isNew = false
            if (recyclerView.isAttachedToWindow) {
                adapter.notifyItemChanged(idx)
            }
        } finally {
            adapter.replyJob = null
            // The speaker is cleared only after this one-second pause.
            delay(1000L)
            adapter.onSpeakerChanged?.invoke(null)
            recyclerView.post {
                if (recyclerView.isAttachedToWindow) {
                    recyclerView.scrollToBottom()
                }
            }
            adapter.onMultiTypingFinished?.invoke()
        }
    }
}

/*
 * Types fullText into the loading row at 50 ms per character, then picks an ending by whether
 * onMultiTypingFinished is set: a one-second pause, a scroll and that callback, or finishReply and
 * a scroll. The catch block runs the same ending before rethrowing, so a failure mid-typing also
 * clears replyJob; the helpers below do the attachment checks for the posted scrolls.
 */
package com.melnobex.qifo.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Types the reply out one character at a time, then finishes the reply on the adapter.
internal class SimulatorChatAdapterSetAiReplyOnLoadingItemClosure(
    private val fullText: String,
    private val item: ChatMessage,
    private val adapter: SimulatorChatAdapter,
    private val idx: Int,
    private val recyclerView: RecyclerView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val sb = StringBuilder()
            for (c in fullText) {
                delay(50)
                sb.append(c)
                item.reply = sb.toString()
                adapter.notifyItemChanged(idx)
                recyclerView.post { scrollDownSmooth(recyclerView) }
            }
            item.isNew = false
            // fullReply is cleared only after a complete typing run; the catch path leaves it set.
            item.fullReply = null
            if (recyclerView.isAttachedToWindow) adapter.notifyItemChanged(idx)
        } catch (t: Throwable) {
            // replyJob is cleared first, so it is cleared even if a later step in this block
            // throws.
            adapter.replyJob = null
            if (adapter.onMultiTypingFinished != null) {
                delay(1000)
                recyclerView.post { scrollToBottomIfAttached(recyclerView) }
                adapter.onMultiTypingFinished?.invoke()
            } else {
                adapter.finishReply()
                recyclerView.post { scrollToBottomOnFinish(recyclerView) }
            }
            throw t
        }
        adapter.replyJob = null
        if (adapter.onMultiTypingFinished != null) {
            delay(1000)
            recyclerView.post { scrollToBottomIfAttached(recyclerView) }
            adapter.onMultiTypingFinished?.invoke()
        } else {
            adapter.finishReply()
            recyclerView.post { scrollToBottomOnFinish(recyclerView) }
        }
    }
}

/**
 * Nudges the list 1000 px down while typing, skipped once the view is detached.
 */
private fun scrollDownSmooth(recyclerView: RecyclerView) {
    if (recyclerView.isAttachedToWindow) recyclerView.smoothScrollBy(0, 1000)
}

private fun scrollToBottomIfAttached(recyclerView: RecyclerView) {
    if (recyclerView.isAttachedToWindow) scrollToBottom(recyclerView)
}

private fun scrollToBottomOnFinish(recyclerView: RecyclerView) {
    if (recyclerView.isAttachedToWindow) scrollToBottom(recyclerView)
}

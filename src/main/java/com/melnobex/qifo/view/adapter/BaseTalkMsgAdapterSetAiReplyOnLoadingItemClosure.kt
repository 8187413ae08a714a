/*
 * Types fullText into the existing loading row at 50 ms per character instead of adding a new row.
 * Its ending depends on whether onMultiTypingFinished is set at that moment: if so it ends like a
 * multi-speaker reply, otherwise like a single reply with resetLoadingState.
 */
package com.melnobex.qifo.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Types the AI reply into the loading item one character at a time.
internal class BaseTalkMsgAdapterSetAiReplyOnLoadingItemClosure(
    private val fullText: String,
    private val item: ChatMessage,
    private val adapter: BaseTalkMsgAdapter,
    private val idx: Int,
    private val recyclerView: RecyclerView,
    private val msgReplayBean: ChatMessage?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val buffer = StringBuilder()
            fullText.forEach { char ->
                delay(50L)
                buffer.append(char)
                item.reply = buffer.toString()
                adapter.notifyItemChanged(idx)
                recyclerView.post {
                    if (recyclerView.isAttachedToWindow) {
                        recyclerView.smoothScrollBy(
                            0, 1000
                        )
                    }
                }
            }
            item.isNew = false
            // Unlike the add-message closure, the tip is raised whenever the reply asks for it,
            // without checking that this row is last.
            if (msgReplayBean?.needShowTip == true) {
                adapter.showTip = true
                adapter.maskLayerListener.invoke(false)
            }
            if (recyclerView.isAttachedToWindow) {
                adapter.notifyItemChanged(idx)
            }
        } finally {
            adapter.replyJob = null
            // The branch is chosen from the callback's presence when typing stops, not when it
            // started.
            if (adapter.onMultiTypingFinished != null) {
                delay(1000L)
                adapter.onSpeakerChanged?.invoke(null)
                recyclerView.post {
                    if (recyclerView.isAttachedToWindow) {
                        recyclerView.scrollToBottom()
                    }
                }
                adapter.onMultiTypingFinished?.invoke()
            } else {
                // Single-reply ending: no pause, the loading state is reset, then a posted scroll
                // to the bottom.
                adapter.resetLoadingState()
                recyclerView.post {
                    if (recyclerView.isAttachedToWindow) {
                        recyclerView.scrollToBottom()
                    }
                }
            }
        }
    }
}

/*
 * Types fullText into one chat message at 30 ms per character, rebinding its row and nudging the
 * list down each step, so a 100-character reply takes about three seconds. On every exit,
 * cancellation included, it clears the adapter's replyJob, resets the loading state and scrolls to
 * the bottom.
 */
package com.melnobex.qifo.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Types the AI reply into the message one character at a time.
internal class BaseTalkMsgAdapterAddAiMessageClosure(
    private val fullText: String,
    private val message: ChatMessage,
    private val adapter: BaseTalkMsgAdapter,
    private val newIndex: Int,
    private val recyclerView: RecyclerView,
    private val msgReplayBean: ChatMessage?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val buffer = StringBuilder()
            fullText.forEach { char ->
                delay(30L)
                buffer.append(char)
                message.reply = buffer.toString()
                adapter.notifyItemChanged(newIndex)
                // Scrolls are posted to the view's queue and checked for attachment when they run,
                // since the screen may be gone by then.
                recyclerView.post {
                    if (recyclerView.isAttachedToWindow) {
                        recyclerView.smoothScrollBy(
                            0, 1000
                        )
                    }
                }
            }
            message.isNew = false
            val needTip = msgReplayBean?.needShowTip == true
            // The tip shows only if the reply asked for it and this message is still the last row;
            // with 5 rows, newIndex must be 4.
            if (needTip && newIndex == adapter.data.size - 1) {
                adapter.showTip = true
                adapter.maskLayerListener.invoke(false)
            }
            if (recyclerView.isAttachedToWindow) {
                adapter.notifyItemChanged(newIndex)
            }
        } finally {
            adapter.replyJob = null
            adapter.resetLoadingState()
            recyclerView.post {
                if (recyclerView.isAttachedToWindow) {
                    recyclerView.scrollToBottom()
                }
            }
        }
    }
}

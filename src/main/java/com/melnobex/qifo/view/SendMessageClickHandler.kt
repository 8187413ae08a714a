/*
 * Click handler that sends the given TextView's text as a chat message through the activity and
 * closes the bottom panel first.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class SendMessageClickHandler(
    val textView: TextView,
    val activity: ScriptTalkSimulatorChatActivity
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        textView.text?.also { content ->
            with(activity.chatAdapter) {
                // A message is sent only when the chat adapter allows a new one for its current
                // loading state; otherwise the click is ignored.
                if (canAddMessage(isLoading())) {
                    activity.closeBottomPanel()
                    activity.sendMsg(content.toString())
                }
            }
        }
    }
}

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
            with(ScriptTalkSimulatorChatActivity.getChatAdapterOf(activity)) {
                if (isSendable(inputText)) {
                    activity.clearInputAfterSend()
                    activity.sendMsg(content.toString())
                }
            }
        }
    }
}

/*
 * Closes the bottom panel and sends the TextView's text as a message, only when the text is
 * non-null and the adapter's last message position is valid.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.TextView

class SendMessageClickListener(
    private val textView: TextView,
    private val activity: BaseScriptTalkActivity<*, *>
) : (View) -> Unit {
    override fun invoke(`it`: View) {
        val content = textView.text
        if (content != null && activity.talkAdapter.isValidPosition(activity.talkAdapter.lastMsgPosition)) {
            activity.hideBottomPanel()
            activity.sendMsg(content.toString())
        }
    }
}

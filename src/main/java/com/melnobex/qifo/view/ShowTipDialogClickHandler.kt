/*
 * Click handler that opens a ScriptTipDialog on the activity and shows the given TextView's
 * current text as its content.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.TextView
import com.melnobex.qifo.widget.dialog.ScriptTipDialog
import kotlin.jvm.internal.Lambda

class ShowTipDialogClickHandler(
    val textView: TextView,
    val activity: ScriptTalkSimulatorChatActivity
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        textView.text?.toString()?.also { tip ->
            ScriptTipDialog.Builder(activity)
                .setContent(tip)
                .show()
        }
    }
}

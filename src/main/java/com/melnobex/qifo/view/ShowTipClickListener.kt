/*
 * Opens a ScriptTipDialog built on the activity that shows the TextView's current text as a
 * string; when the text is null no dialog appears.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.TextView

import com.melnobex.qifo.widget.dialog.ScriptTipDialog

class ShowTipClickListener(
    private val textView: TextView,
    private val activity: BaseScriptTalkActivity<*, *>
) : (View) -> Unit {
    override fun invoke(`view`: View) {
        val text = textView.text
        if (text != null) {
            val content = text.toString()
            if (content != null) {
                ScriptTipDialog.Builder(activity).setContent(content).show()
            }
        }
    }
}

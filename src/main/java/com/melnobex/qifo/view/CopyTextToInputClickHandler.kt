/*
 * Click handler that copies the given TextView's text into the activity's etContent input, then
 * focuses the input and opens the soft keyboard.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.jvm.internal.Lambda

class CopyTextToInputClickHandler(
    val textView: TextView,
    val activity: ScriptTalkSimulatorChatActivity
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        textView.text?.also { text ->
            with(activity) {
                binding.etContent.setText(text)
                // Setting the selection at text.length puts the cursor after the last copied
                // character, so five copied characters give cursor position 5.
                binding.etContent.setSelection(text.length)
                binding.etContent.requestFocus()
                KeyboardUtils.showSoftInput(binding.etContent)
            }
        }
    }
}

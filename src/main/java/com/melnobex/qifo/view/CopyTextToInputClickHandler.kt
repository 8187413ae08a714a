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
                binding.messageInput.setText(text)
                binding.messageInput.setSelection(text.length)
                binding.messageInput.requestFocus()
                KeyboardUtils.showSoftInput(binding.messageInput)
            }
        }
    }
}

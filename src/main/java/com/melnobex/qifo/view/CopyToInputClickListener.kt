/*
 * Click handler that copies a TextView's text into the activity's input field, puts the cursor
 * after its last character, focuses the field and opens the soft keyboard; nothing happens when
 * the text is null.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils

class CopyToInputClickListener(
    private val textView: TextView,
    private val activity: BaseScriptTalkActivity<*, *>
) : (View) -> Unit {
    override fun invoke(`it`: View) {
        val text = textView.text
        if (text != null) {
            activity.inputBinding.etContent.setText(text)
            activity.inputBinding.etContent.setSelection(text.length)
            activity.inputBinding.etContent.requestFocus()
            KeyboardUtils.showSoftInput(activity.inputBinding.etContent)
        }
    }
}

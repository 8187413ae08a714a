/*
 * Asks the user to confirm a session restart, with the warning text built in code and its key
 * phrase colored. Confirm dismisses and then runs the callback registered with setOnConfirm, while
 * cancel only dismisses. Outside touches are ignored, so only the two buttons or back close it.
 */
package com.melnobex.qifo.widget.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R

/**
 * 重新开始确认弹窗
 */
class ScriptRestartDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        /**
         * Stays null until setOnConfirm is called; confirming without it only dismisses.
         */
        private var confirmCallback: (() -> Unit)? = null

        private val tvDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_desc) }

        init {
            setContentView(R.layout.dialog_script_restart)
            setAnimStyle(-1)
            setCancelable(true)
            setBackgroundDimAmount(0.8f)
            setCanceledOnTouchOutside(false)
            setOnClickListener(R.id.tv_cancel)
            setOnClickListener(R.id.tv_confirm)
            // Must run after setContentView so that the lazy tvDesc lookup finds the view.
            applyDescHighlight()
        }

        private fun applyDescHighlight() {
            val text = "重启后，当前会话所有聊天记录将会被删除，且无法恢复。"
            val spannable = SpannableString(text)
            val keyword = "被删除"
            // If the keyword were absent, indexOf returns -1 and the text is shown unstyled.
            val start = text.indexOf(keyword)
            if (start >= 0) {
                // Colors exactly the keyword's characters, from start up to start plus its length;
                // exclusive-exclusive means text inserted at either edge stays uncolored.
                spannable.setSpan(
                    ForegroundColorSpan(0xFFE51D1D.toInt()),
                    start,
                    start + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvDesc?.text = spannable
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_cancel -> dismiss()
                R.id.tv_confirm -> {
                    // Dismiss is requested before the callback runs, so the callback does not need
                    // to close the dialog itself.
                    dismiss()
                    confirmCallback?.invoke()
                }
            }
        }

        fun setOnConfirm(callback: () -> Unit): Builder {
            confirmCallback = callback
            return this
        }
    }
}

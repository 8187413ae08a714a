/*
 * Shows a heavily dimmed tip with one text body set through setContent. The close icon, back or an
 * outside touch dismisses it, and the layout set in init must exist before the lazy text view is
 * read.
 */
package com.melnobex.qifo.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R

/**
 * 对话提示
 */
class ScriptTipDialog {

    class Builder(context: Context)
        : BaseDialog.Builder(context)  {

        private val tvContent: TextView? by lazy { findViewById<TextView>(R.id.tv_content) }

        init {
            setContentView(R.layout.dialog_script_tip)
            setAnimStyle(-1)
            setCancelable(true)
            setBackgroundDimAmount(0.9f)
            setCanceledOnTouchOutside(true)
            setOnClickListener(R.id.iv_close)
        }

        override fun onClick(view: View) {
            if (view.id == R.id.iv_close) {
                dismiss()
            }
        }

        fun setContent(name: String): Builder {
            tvContent?.setText(name)
            return this
        }
    }
}

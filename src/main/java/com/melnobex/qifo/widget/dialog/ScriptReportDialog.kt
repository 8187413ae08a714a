/*
 * Shows a full-screen translucent report dialog whose body is rendered as HTML through
 * TextHighlighter. Title and content are set through chained setters, and the close icon, back or
 * an outside touch dismisses it.
 */
package com.melnobex.qifo.widget.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.TextHighlighter

/**
 * 结果报告
 */
class ScriptReportDialog {

     class Builder (context: Context)
        : BaseDialog.Builder(context)  {

        private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_report_title) }
        private val tvContent: TextView? by lazy { findViewById<TextView>(R.id.tv_report_content) }
        private val ivClose: ImageView? by lazy { findViewById<ImageView>(R.id.iv_report_close) }

        init {
            setContentView(R.layout.dialog_simulator_report)
            setAnimStyle(-1)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setBackgroundDimAmount(0.9f)
            setOnClickListener(R.id.iv_report_close)
        }

        /**
         * Ignores themeId, so the full-screen translucent theme applies whatever theme the base
         * builder would pass.
         */
        override fun createDialog(
            context: Context,
            themeId: Int
        ): BaseDialog {
            return BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        }

        override fun onClick(view: View) {
            if (view.id == R.id.iv_report_close) {
                dismiss()
            }
        }

        fun setTitle(title: String?): Builder {
            // A null title falls back to the built-in report heading rather than clearing the
            // title.
            tvTitle?.setText(title ?: "结果报告")
            return this
        }

        fun setContent(content: String?): Builder {
            // The content may be null and is handed to TextHighlighter unchanged; nothing happens
            // if the content view is missing.
            tvContent?.let { TextHighlighter.setHtmlText(it, content) }
            return this
        }
    }
}

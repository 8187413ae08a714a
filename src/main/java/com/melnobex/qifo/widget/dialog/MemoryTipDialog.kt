/*
 * Builds a cancelable tip dialog whose title, description and button text come from an
 * AboutMemoryBean. The layout is set in init before any lazy view lookup runs, and the button
 * closes the dialog when tapped.
 */
package com.melnobex.qifo.widget.dialog

import action.AnimAction as AnimStyles
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.model.AboutMemoryBean

class MemoryTipDialog {

     class Builder (context: Context)
        : BaseDialog.Builder(context)  {

        private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
        private val tvDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_desc) }
        private val tvGotIt: TextView? by lazy { findViewById<TextView>(R.id.tv_got_it) }

        init {
            setContentView(R.layout.dialog_memory_tip)
            setAnimStyle(AnimStyles.DIALOG)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Reading tvGotIt here triggers its lazy findViewById, which works only because
            // setContentView ran first; onClick later compares the tapped view against this same
            // instance.
            setOnClickListener(tvGotIt)
        }

        override fun onClick(view: View) {
            when (view) {
                tvGotIt -> {
                    dismiss()
                }
            }
        }

        /**
         * A null bean leaves the layout's default texts, and each null field likewise keeps its
         * current text, so only non-null fields overwrite what is shown.
         */
        fun setAboutMemory(bean: AboutMemoryBean?): Builder {
            if (bean == null) {
                return this
            }
            bean.title?.let {
                tvTitle?.setText(it)
            }
            bean.content?.let {
                tvDesc?.setText(it)
            }
            bean.btn_text?.let {
                tvGotIt?.setText(it)
            }
            return this
        }
    }

}

/*
 * Shows a full-screen translucent dialog with a title, a name and an intro text, closed by the
 * close icon, by back or by an outside touch. Callers chain the setters after construction, and
 * the lazy views resolve against the layout that init sets first.
 */
package com.melnobex.qifo.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R

/**
 * 角色介绍弹窗
 */
class ScriptIntroDialog {

     class Builder (context: Context)
        : BaseDialog.Builder(context)  {

        private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
        private val tvName: TextView? by lazy { findViewById<TextView>(R.id.tv_name) }
        private val tvIntro: TextView? by lazy { findViewById<TextView>(R.id.tv_intro) }

        init {
            setContentView(R.layout.dialog_script_intro)
            setAnimStyle(-1)
            setCancelable(true)
            setBackgroundDimAmount(0.9f)
            setCanceledOnTouchOutside(true)
            setOnClickListener(R.id.iv_close)
        }

        /**
         * themeId is ignored: every dialog from this builder uses the platform full-screen
         * translucent theme without a title bar.
         */
        override fun createDialog(
            context: Context,
            themeId: Int
        ): BaseDialog {
            return BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        }

        override fun onClick(view: View) {
            if (view.id == R.id.iv_close) {
                dismiss()
            }
        }

        fun setTitle(title: String): Builder {
            tvTitle?.setText(title)
            return this
        }

        fun setName(name: String?): Builder {
            // A null name becomes an empty string, which clears any name shown before.
            tvName?.setText(name ?: "")
            return this
        }

        fun setIntro(intro: String): Builder {
            tvIntro?.setText(intro)
            return this
        }
    }
}

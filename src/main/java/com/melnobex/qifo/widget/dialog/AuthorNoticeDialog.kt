/*
 * Builds a bottom-anchored notice dialog from dialog_author_notice, sized to the screen width. The
 * close and confirm buttons only dismiss it. The "no more" button runs the listener given to
 * setOnNoMoreRemindListener and then dismisses. The listener is read at click time, so it may be
 * set after construction.
 */
package com.melnobex.qifo.widget.dialog

import action.AnimAction as AnimStyles
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R

class AuthorNoticeDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        private var onNoMoreRemindListener: (() -> Unit)? = null

        init {
            setContentView(R.layout.dialog_author_notice)
            setAnimStyle(AnimStyles.BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // 设置宽度充满屏幕
            val dm = this.context.resources.displayMetrics
            // The width equals the screen's pixel width, so a 1080 px wide screen gives a 1080 px
            // dialog.
            setWidth(dm.widthPixels)

            // 关闭按钮
            findViewById<View>(R.id.iv_notice_close).setOnClickListener {
                dismiss()
            }

            // 确认按钮
            findViewById<View>(R.id.tv_notice_confirm).setOnClickListener {
                dismiss()
            }

            // 不再提醒
            findViewById<View>(R.id.tv_notice_no_more).setOnClickListener {
                // If no listener was set, this click only dismisses.
                onNoMoreRemindListener?.invoke()
                dismiss()
            }
        }

        fun setOnNoMoreRemindListener(listener: () -> Unit): Builder {
            onNoMoreRemindListener = listener
            return this
        }
    }
}

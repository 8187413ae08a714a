/*
 * Bottom-sheet action menu for one memory entry, with close, edit and delete buttons. The caller
 * supplies the entry through setData and registers callbacks. The edit and delete buttons pass
 * that entry to their callback and then dismiss the dialog. The entry and the callbacks are read
 * only when a button is clicked, so the setters can be called in any order before the dialog is
 * shown.
 */
package com.melnobex.qifo.widget.dialog

import action.AnimAction
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.lanberia.base.BaseDialog
import com.hjq.shape.layout.ShapeFrameLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.model.MemoryBookBean

class MemoryEditDialog {

    class Builder @JvmOverloads constructor (
        context: Context
    ): BaseDialog.Builder(context) {

        private val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }
        private val flEdit: ShapeFrameLayout by lazy { findViewById(R.id.fl_edit) }
        private val flDelete: ShapeFrameLayout by lazy { findViewById(R.id.fl_delete) }

        private var currentBean: MemoryBookBean? = null
        private var deleteListener: ((MemoryBookBean) -> Unit)? = null
        private var editListener: ((MemoryBookBean) -> Unit)? = null

        init {
            setContentView(R.layout.dialog_memory_edit)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCancelable(true)
            setBackgroundDimAmount(0.8f)
            setCanceledOnTouchOutside(true)

            // Routes clicks on all three views to the onClick override below.
            setOnClickListener(ivClose, flEdit, flDelete)
        }

        override fun onClick(view: View) {
            when (view) {
                ivClose -> dismiss()
                // With no entry set, or no listener registered, the button only dismisses. The
                // callback runs before dismiss, while the dialog is still showing.
                flEdit -> {
                    currentBean?.let { editListener?.invoke(it) }
                    dismiss()
                }
                flDelete -> {
                    currentBean?.let { deleteListener?.invoke(it) }
                    dismiss()
                }
            }
        }

        fun setData(bean: MemoryBookBean): Builder {
            this.currentBean = bean
            return this
        }

        fun setEditListener(listener: (MemoryBookBean) -> Unit): Builder {
            this.editListener = listener
            return this
        }

        fun setDeleteListener(listener: (MemoryBookBean) -> Unit): Builder {
            this.deleteListener = listener
            return this
        }
    }
}

/*
 * Connects a confirm dialog to a cache-clearing function: confirming runs it, and cancelling does
 * nothing.
 */
package com.melnobex.qifo.view

import dialog.ConfirmListener

class ConfirmClickListener(private val clearCache: () -> Unit) : ConfirmListener {
    override fun onConfirm() {
        clearCache.invoke()
    }

    override fun onClickCancel() {
    }
}

/*
 * Opens the adapter's scriptImage when the remark image is clicked; invoke delegates to
 * onRemarkImageClick, ignoring the view.
 */
package com.melnobex.qifo.view.adapter

import android.widget.ImageView

class OpenRemarkImageClickListener(private val adapter: TalkMsgAdapter) : (ImageView) -> Unit {

    fun onRemarkImageClick(view: ImageView) {
        adapter.openScriptImage(adapter.scriptImage)
    }

    override fun invoke(p1: ImageView) {
        onRemarkImageClick(p1)
    }
}

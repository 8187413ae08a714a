/*
 * Opens the adapter's current scriptImage when an image is clicked; invoke delegates to
 * onImageClick.
 */
package com.melnobex.qifo.view.adapter

import android.widget.ImageView

class ContentAiImageClickListener(private val adapter: TalkMsgAdapter) : (ImageView) -> Unit {

    fun onImageClick(view: ImageView) {
        adapter.openScriptImage(adapter.scriptImage)
    }

    override fun invoke(p1: ImageView) {
        onImageClick(p1)
    }
}

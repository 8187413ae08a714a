/*
 * On a text click, opens the adapter's scriptImage, read from the adapter at click time.
 */
package com.melnobex.qifo.view.adapter

import android.widget.TextView

class ContentAiTextClickListener(private val adapter: TalkMsgAdapter) : (TextView) -> Unit {

    override fun invoke(p1: TextView) {
        adapter.openScriptImage(adapter.scriptImage)
    }
}

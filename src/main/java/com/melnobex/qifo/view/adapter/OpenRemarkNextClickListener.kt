/*
 * Forwards a ShapeTextView click to the adapter's nextScriptClick, ignoring the clicked view.
 */
package com.melnobex.qifo.view.adapter

import com.hjq.shape.view.ShapeTextView

class OpenRemarkNextClickListener(private val adapter: TalkMsgAdapter) : (ShapeTextView) -> Unit {

    override fun invoke(p1: ShapeTextView) {
        adapter.nextScriptClick()
    }
}

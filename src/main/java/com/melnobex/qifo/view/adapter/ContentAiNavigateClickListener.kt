/*
 * Forwards any view click to the adapter's navigateAfterTyping, just as ContentAiBackClickListener
 * does.
 */
package com.melnobex.qifo.view.adapter

import android.view.View

class ContentAiNavigateClickListener(private val adapter: TalkMsgAdapter) : (View) -> Unit {

    override fun invoke(p1: View) {
        adapter.navigateAfterTyping()
    }
}

/*
 * Calls the adapter's userInfoSetClick when the layout is clicked; invoke delegates to
 * onRemarkUserInfoClick, ignoring the view.
 */
package com.melnobex.qifo.view.adapter

import android.widget.LinearLayout

class OpenRemarkUserInfoClickListener(private val adapter: TalkMsgAdapter) : (LinearLayout) -> Unit {

    fun onRemarkUserInfoClick(view: LinearLayout) {
        adapter.userInfoSetClick()
    }

    override fun invoke(p1: LinearLayout) {
        onRemarkUserInfoClick(p1)
    }
}

/*
 * Calls the adapter's introClick when the icon is clicked; invoke delegates to onIntroClick, which
 * ignores its view.
 */
package com.melnobex.qifo.view.adapter

import androidx.appcompat.widget.AppCompatImageView

class IntroductionAiIconClickListener(private val adapter: TalkMsgAdapter) : (AppCompatImageView) -> Unit {

    fun onIntroClick(view: AppCompatImageView) {
        adapter.introClick()
    }

    override fun invoke(p1: AppCompatImageView) {
        onIntroClick(p1)
    }
}

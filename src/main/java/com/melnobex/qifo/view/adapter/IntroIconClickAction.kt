package com.melnobex.qifo.view.adapter

import androidx.appcompat.widget.AppCompatImageView

/**
 * Click listener for the intro icon. Reads the adapter's `introClick` at click time
 * and invokes it.
 */
class IntroIconClickAction(private val adapter: SimulatorChatAdapter) : (AppCompatImageView) -> Unit {

    override fun invoke(icon: AppCompatImageView) {
        adapter.introClick()
    }
}

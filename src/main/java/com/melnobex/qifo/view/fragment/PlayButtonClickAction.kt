/*
 * Sends a click on any view to the iv_btn inside tvIntro, so tapping the view acts like tapping
 * that button.
 */
package com.melnobex.qifo.view.fragment

import android.view.View

import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentHomeTheaterBinding

/** 劇場的播放點擊：轉為點擊播放區塊內的 iv_btn 按鈕（找不到則不動作）。 */
class PlayButtonClickAction(private val binding: FragmentHomeTheaterBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.tvIntro.findViewById<View>(R.id.iv_btn)?.performClick()
    }
}

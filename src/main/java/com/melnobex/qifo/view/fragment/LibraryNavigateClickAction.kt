/*
 * A stateless click handler: every click on an image view opens the author center through
 * ARouterUtils, whichever view was clicked.
 */
package com.melnobex.qifo.view.fragment

import android.widget.ImageView

import com.melnobex.qifo.utils.ARouterUtils

/** 導航按鈕點擊：以預設參數經 [ARouterUtils] 導頁。 */
object LibraryNavigateClickAction : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        onNavigateClick(it)
    }

    private fun onNavigateClick(view: ImageView) {
        ARouterUtils.jumpToAuthorCenter()
    }
}

/*
 * Every click opens the script search activity by its fixed route path, whichever image view was
 * clicked.
 */
package com.melnobex.qifo.view.fragment

import android.widget.ImageView

import com.melnobex.qifo.utils.ARouterUtils

/** 搜尋按鈕點擊：開啟劇本搜尋頁。 */
object ScriptSearchClickAction : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        openScriptSearch(it)
    }

    private fun openScriptSearch(view: ImageView) {
        ARouterUtils.jumpToUrl("/app/ScriptSearchActivity")
    }
}

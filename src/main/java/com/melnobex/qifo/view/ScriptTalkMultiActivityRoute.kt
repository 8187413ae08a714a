/*
 * Click handler that ignores the clicked FrameLayout and calls ARouterUtils.jumpToRoute.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

object ScriptTalkMultiActivityRoute : (android.widget.FrameLayout) -> Unit {
    override fun invoke(it: android.widget.FrameLayout) {
        ARouterUtils.jumpToRoute()
    }
}

/*
 * Click handler that ignores the clicked view and calls jumpToNeedLogin with the script model
 * route.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

object ScriptTalkMultiActivityLogin : (com.hjq.shape.view.ShapeTextView) -> Unit {
    override fun invoke(it: com.hjq.shape.view.ShapeTextView) {
        ARouterUtils.jumpToNeedLogin("/app/ScriptModelActivity")
    }
}

/*
 * Click handler that ignores the clicked view and opens the member center by passing 1.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

object ScriptTalkMultiActivityMemberCenter : (com.hjq.shape.layout.ShapeLinearLayout) -> Unit {
    override fun invoke(it: com.hjq.shape.layout.ShapeLinearLayout) {
        ARouterUtils.jumpToMemberCenter(1)
    }
}

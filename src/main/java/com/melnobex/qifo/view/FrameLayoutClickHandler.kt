/*
 * Stateless FrameLayout click callback that ignores the clicked view and routes to the message
 * center.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

/**
 * FrameLayout点击处理器
 */
object FrameLayoutClickHandler : (android.widget.FrameLayout) -> Unit {
    override fun invoke(view: android.widget.FrameLayout) {
        ARouterUtils.jumpToMessageCenter()
    }
}

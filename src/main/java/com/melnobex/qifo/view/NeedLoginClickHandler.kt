/*
 * ShapeTextView click callback that ignores the view and routes to the need-login page for the
 * fixed path /app/ScriptModelActivity.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

/**
 * 需要登录处理器
 */
object NeedLoginClickHandler : (com.hjq.shape.view.ShapeTextView) -> Unit {

    override fun invoke(view: com.hjq.shape.view.ShapeTextView) {
        ARouterUtils
            .jumpToNeedLogin("/app/ScriptModelActivity")
    }
}

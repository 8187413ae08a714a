/*
 * Stateless ShapeLinearLayout click callback that ignores the view and opens the member center
 * with argument 1.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

/**
 * 会员中心点击处理器
 */
object MemberCenterClickHandler : kotlin.jvm.internal.Lambda<Unit>(1), (com.hjq.shape.layout.ShapeLinearLayout) -> Unit {

    override fun invoke(view: com.hjq.shape.layout.ShapeLinearLayout) {
        ARouterUtils.jumpToMemberCenter(1)
    }
}

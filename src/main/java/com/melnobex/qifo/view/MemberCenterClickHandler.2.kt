package com.melnobex.qifo.view

import com.hjq.shape.layout.ShapeLinearLayout
import com.melnobex.qifo.utils.ARouterUtils
import kotlin.jvm.internal.Lambda

object MemberCenterClickHandler : Lambda<Unit>(1), (ShapeLinearLayout) -> Unit {
    override fun invoke(p1: ShapeLinearLayout) {
        ARouterUtils.jumpToMemberCenter(1)
    }
}

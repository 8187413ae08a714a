/*
 * Click handler on a shape layout that opens the member center, always with index 1.
 */
package com.melnobex.qifo.view.fragment

import com.hjq.shape.layout.ShapeConstraintLayout
import com.melnobex.qifo.utils.ARouterUtils

object MemberCenterClick : (ShapeConstraintLayout) -> Unit {
    override fun invoke(it: ShapeConstraintLayout) {
        ARouterUtils.jumpToMemberCenter(1)
    }
}

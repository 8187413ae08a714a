/*
 * Forwards a caller-chosen index to the member-center jump, unlike MemberCenterClick.
 */
package com.melnobex.qifo.view.fragment

import com.melnobex.qifo.utils.ARouterUtils

object MemberCenterIndexClick : (Int) -> Unit {
    override fun invoke(index: Int) {
        ARouterUtils.jumpToMemberCenter(index)
    }
}

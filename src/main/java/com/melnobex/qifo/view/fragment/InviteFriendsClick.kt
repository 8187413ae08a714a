/*
 * Click handler that passes the invite-friends route to ARouterUtils.jumpToNeedLogin.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import com.melnobex.qifo.utils.ARouterUtils

object InviteFriendsClick : (View) -> Unit {
    override fun invoke(it: View) {
        ARouterUtils.jumpToNeedLogin("/app/InviteFriendsActivity")
    }
}

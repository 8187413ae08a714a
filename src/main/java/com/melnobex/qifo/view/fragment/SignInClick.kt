/*
 * Click handler on a shape layout that passes the user sign-in route to
 * ARouterUtils.jumpToNeedLogin.
 */
package com.melnobex.qifo.view.fragment

import com.hjq.shape.layout.ShapeLinearLayout
import com.melnobex.qifo.utils.ARouterUtils

object SignInClick : (ShapeLinearLayout) -> Unit {
    override fun invoke(it: ShapeLinearLayout) {
        ARouterUtils.jumpToNeedLogin("/app/UserSignInActivity")
    }
}

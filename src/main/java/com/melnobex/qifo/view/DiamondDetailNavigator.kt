/*
 * Invoking this object opens the diamond detail route through the login-required jump helper.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

object DiamondDetailNavigator : () -> Unit {
    override fun invoke() {
        ARouterUtils.jumpToNeedLogin("/app/DiamondDetailActivity")
    }
}

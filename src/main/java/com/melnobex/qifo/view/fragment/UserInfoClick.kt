/*
 * Click handler on an image that passes the user-info settings route to
 * ARouterUtils.jumpToNeedLogin.
 */
package com.melnobex.qifo.view.fragment

import android.widget.ImageView
import com.melnobex.qifo.utils.ARouterUtils

object UserInfoClick : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        ARouterUtils.jumpToNeedLogin("/app/UserInfoSettingActivity")
    }
}

/*
 * Click handler that passes the settings route to ARouterUtils.jumpToNeedLogin.
 */
package com.melnobex.qifo.view.fragment

import android.widget.ImageView
import com.melnobex.qifo.utils.ARouterUtils

object SettingsClick : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        ARouterUtils.jumpToNeedLogin("/app/SettingActivity")
    }
}

/*
 * Opens web pages through ARouter paths, sending the title and web_url extras that the target
 * activities read from their bundles.
 */
package com.melnobex.qifo.view.web

import config.UrlConfig
import com.alibaba.android.arouter.launcher.ARouter

object PageNavigator {
    // 打开页面的起始时间戳
    var sOpenStartTimestamp: Long = 0L

    /**
     * Only empty == true picks EmptyWebViewActivity; false and null both open WebViewActivity,
     * with the same title and URL.
     */
    fun openUserAgreement(empty: Boolean? = false) {
        if (empty == true) ARouter.getInstance()
            .build("/app/EmptyWebViewActivity")
            .withString("title", "用户协议")
            .withString("web_url", UrlConfig.URL_AGREEMENT)
            .navigation()
        else ARouter.getInstance().build("/app/WebViewActivity").withString("title", "用户协议")
            .withString("web_url", UrlConfig.URL_AGREEMENT).navigation()
    }

    fun openPrivacyPolicy(empty: Boolean? = false) {
        if (empty == true) ARouter.getInstance()
            .build("/app/EmptyWebViewActivity")
            .withString("title", "隐私政策")
            .withString("web_url", UrlConfig.URL_PRIVACY).navigation()
        else ARouter.getInstance().build("/app/WebViewActivity").withString("title", "隐私政策")
            .withString("web_url", UrlConfig.URL_PRIVACY).navigation()
    }

    /**
     * A null URL opens nothing. No title extra is sent, so H5PayActivity takes its title from the
     * loaded page.
     */
    fun openH5Pay(url: String?, isWechat: Boolean) {
        url?.let {
            ARouter.getInstance().build("/app/H5PayActivity")
                .withString("web_url", it)
                .withBoolean("web_wechat_pay", isWechat)
                .navigation()
        }
    }
}

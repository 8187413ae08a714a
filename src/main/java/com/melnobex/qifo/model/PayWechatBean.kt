/*
 * Holds a mutable, nullable hide_wechat flag and wechat_pay_tip text.
 */
package com.melnobex.qifo.model

data class PayWechatBean(
    var hide_wechat: Boolean?,
    var wechat_pay_tip: String?
)

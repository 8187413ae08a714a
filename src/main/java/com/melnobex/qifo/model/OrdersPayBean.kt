/*
 * Nullable payment strings plus weixin_data, the only non-null, read-only field.
 */
package com.melnobex.qifo.model

data class OrdersPayBean(
    var ali_data: String?,
    var rid: String?,
    var url: String?,
    var content: String?,
    var payUrl: String?,
    val weixin_data: WechatPayData
)

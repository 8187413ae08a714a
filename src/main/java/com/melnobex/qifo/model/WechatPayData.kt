/*
 * Holds WeChat Pay order parameters as immutable, non-nullable values.
 */
package com.melnobex.qifo.model

data class WechatPayData(
    val appid: String,
    val mypackage: String,
    val noncestr: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int
)

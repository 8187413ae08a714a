/*
 * Holds msg and code strings; pay_show defaults to 1 when the constructor omits it.
 */
package com.melnobex.qifo.model

data class OrdersInfoBean(
    var msg: String?,
    var code:String?,
    var pay_show: Int? = 1
)

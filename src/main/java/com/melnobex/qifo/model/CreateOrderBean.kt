/*
 * Holds nullable order fields, with is_report defaulting to 0 when omitted.
 */
package com.melnobex.qifo.model

data class CreateOrderBean(
    var order_type: Int?,
    var rid: String?,
    var pay_money: Double?,
    var tu_id: String?,
    var pay_status:Int?,
    var create_time:Long?,
    var is_report:Int=0,
)

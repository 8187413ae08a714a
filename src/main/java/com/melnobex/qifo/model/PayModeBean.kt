/*
 * Pairs two nullable integers, pay_mode and type, in a mutable data class.
 */
package com.melnobex.qifo.model

data class PayModeBean(
        var pay_mode: Int?,
        var type: Int?
)

/*
 * Groups three required coin amounts, each kept as a string, not number.
 */
package com.melnobex.qifo.model

data class DiamondTotal(
    var total_coin: String,
    var coin:String,
    var limit_time_coin: String
)

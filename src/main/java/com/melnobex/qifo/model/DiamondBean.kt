/*
 * Groups six required string fields, including coin and created_at, all as text.
 */
package com.melnobex.qifo.model

data class DiamondBean(
    var type: String,
    var business_type:String,
    var coin: String,
    var created_at: String,
    var business_type_name:String,
    var type_name: String,
)

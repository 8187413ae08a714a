/*
 * Holds a response's numeric code, message text and string data.
 */
package com.melnobex.qifo.model

data class CheckResponse(
    val code: Int,
    val msg: String,
    val data: String
)

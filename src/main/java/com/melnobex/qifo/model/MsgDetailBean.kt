/*
 * Holds a message's detail; only content can change after construction.
 */
package com.melnobex.qifo.model

data class MsgDetailBean(
	val id: String?,
    val title: String?,
    val img_url: String?,
    var content: String?,
    val status: String?,
    val created_at: String?
)

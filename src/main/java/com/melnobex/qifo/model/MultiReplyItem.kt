package com.melnobex.qifo.model

/**
 * An immutable reply entry; every field defaults to null, so MultiReplyItem() is valid.
 */
data class MultiReplyItem(
    val role_id: String? = null,
    val display_name: String? = null,
    val content: String? = null
)

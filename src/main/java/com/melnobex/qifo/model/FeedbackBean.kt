/*
 * Holds one feedback record and its reply fields; only kf_content can be reassigned.
 */
package com.melnobex.qifo.model

data class FeedbackBean(
    val status: Int, val name: String?, val content: String?, val mobile: String?,
    val path: List<String>?, val created_at: String?, var kf_content: String?, val kf_create_time: String?
)

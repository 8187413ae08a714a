/*
 * name and url are read-only and nullable; only type, which defaults to 0, can change later.
 */
package com.melnobex.qifo.model

data class RoleStyle(
    val name: String? = null,
    val url: String? = null,
    var type: Int=0
)

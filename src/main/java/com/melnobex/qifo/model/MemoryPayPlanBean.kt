/*
 * One payment plan. All fields are nullable, and only tag can be omitted.
 */
package com.melnobex.qifo.model

data class MemoryPayPlanBean(
    var package_id: String?,
    var title: String?,
    var desc: String?,
    var is_all: Int?,
    var price: String?,
    var tag: String? = null // 可选标签
)

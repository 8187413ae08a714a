/*
 * Wraps a single mutable, nullable content string as a data class.
 */
package com.melnobex.qifo.model

data class OrdersPayPageBean(
        var content: String?
)

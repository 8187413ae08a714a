/*
 * Wraps a single nullable integer status that has no default value.
 */
package com.melnobex.qifo.model

data class OrdersFreeBean(
    var status: Int?
)

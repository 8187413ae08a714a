/*
 * Holds two non-nullable string lists named bj and xg.
 */
package com.melnobex.qifo.model

data class RoleTag(
    val bj: List<String>,
    val xg: List<String>
)

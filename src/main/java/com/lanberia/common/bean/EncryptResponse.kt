/*
 * Holds a response with a status code and message plus optional seed, iv, key and data strings.
 */
package com.lanberia.common.bean

data class EncryptResponse(
    val code: Int,
    val msg: String,
    val seed: String?,
    val iv: String?,
    val key: String?,
    val data: String?
)

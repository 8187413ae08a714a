/*
 * Pairs a password string with an integer type; both fields default to null and stay mutable.
 */
package com.lanberia.base.bean

data class PasswordBean(
    var type: Int?=null,
    var password: String?=null
)

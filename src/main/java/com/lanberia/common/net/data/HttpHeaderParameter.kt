/*
 * Holds one mutable key and value pair for an HTTP header.
 */
package com.lanberia.common.net.data

class HttpHeaderParameter(
    var key: String,
    var value: String
)

/*
 * Pairs a list of role category strings with an integer fu.
 */
package com.melnobex.qifo.model

data class HomeConfig(
    var role_category: List<String>,
    var fu: Int
)

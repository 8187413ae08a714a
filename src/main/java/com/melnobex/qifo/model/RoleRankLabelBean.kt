/*
 * Holds a mutable type and name pair, both null by default, so it can be built empty.
 */
package com.melnobex.qifo.model

data class RoleRankLabelBean(

    var type: String? = null,
    var name: String? = null
)

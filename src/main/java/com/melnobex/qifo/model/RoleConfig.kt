/*
 * Gson maps the JSON key role_category onto roleCategory; every other key must match its property
 * name exactly.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class RoleConfig(
    @SerializedName("role_category")
    val roleCategory: List<String>,
    val tag: RoleTag,
    val show_ranking: Boolean,
    val xxt: List<RoleStyle>
)

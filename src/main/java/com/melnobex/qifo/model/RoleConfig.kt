package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class RoleConfig(
    @I000O("role_category")
    val roleCategory: List<String>,
    val tag: RoleTag,
    val show_ranking: Boolean,
    val xxt: List<RoleStyle>
)

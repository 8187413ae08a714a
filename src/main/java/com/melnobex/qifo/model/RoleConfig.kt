package com.melnobex.qifo.model

import I0Iioi1iol.I000O

data class RoleConfig(
    @I000O("role_category")
    val roleCategory: List<String>,
    val tag: RoleTag,
    val show_ranking: Boolean,
    val xxt: List<RoleStyle>
)

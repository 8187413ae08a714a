package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class SimulatorMessageBean(
    @field:I000O("m_id")
    var mId: String? = null,
    @field:I000O("type")
    var type: String? = null,
    @field:I000O("roleId")
    var roleId: String? = null,
    @field:I000O("roleName")
    var roleName: String? = null,
    @field:I000O("actorName")
    var actorName: String? = null,
    @field:I000O("imgUrl")
    var imgUrl: String? = null,
    @field:I000O("text")
    var text: String? = null
)

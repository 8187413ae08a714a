/*
 * Maps one chat message from JSON through Gson. @field:SerializedName places each key on the
 * backing field, so key m_id fills mId while the other keys match their property names.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class SimulatorMessageBean(
    @field:SerializedName("m_id")
    var mId: String? = null,
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("roleId")
    var roleId: String? = null,
    @field:SerializedName("roleName")
    var roleName: String? = null,
    @field:SerializedName("actorName")
    var actorName: String? = null,
    @field:SerializedName("imgUrl")
    var imgUrl: String? = null,
    @field:SerializedName("text")
    var text: String? = null
)

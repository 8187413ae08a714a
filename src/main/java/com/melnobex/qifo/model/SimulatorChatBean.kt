package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class SimulatorChatBean(
    @field:I000O("message")
    var message: List<SimulatorMessageBean>? = null,
    @field:I000O("panelAttributes")
    var panelAttributes: List<PanelAttributeBean>? = null,
    @field:I000O("story")
    var story: SimulatorStoryBean? = null,
    @field:I000O("user_coin")
    var user_coin: String? = null
)

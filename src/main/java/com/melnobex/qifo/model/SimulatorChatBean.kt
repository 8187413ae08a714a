/*
 * Holds one chat response mapped by Gson: its message list, panel attributes, story and user coin
 * value, each left null when its key is absent.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class SimulatorChatBean(
    @field:SerializedName("message")
    var message: List<SimulatorMessageBean>? = null,
    @field:SerializedName("panelAttributes")
    var panelAttributes: List<PanelAttributeBean>? = null,
    @field:SerializedName("story")
    var story: SimulatorStoryBean? = null,
    @field:SerializedName("user_coin")
    var user_coin: String? = null
)

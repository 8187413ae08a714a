package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class CreateRoomResultBean(
    @I000O(value = "id")
    var id: Int = 0,
    @I000O(value = "user_coin")
    var user_coin: String? = null
)

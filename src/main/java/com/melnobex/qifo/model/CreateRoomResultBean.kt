/*
 * Gson maps the JSON keys id and user_coin onto these defaulted fields.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class CreateRoomResultBean(
    @SerializedName(value = "id")
    var id: Int = 0,
    @SerializedName(value = "user_coin")
    var user_coin: String? = null
)

/*
 * An invite entry whose properties Gson fills from the id, img_url and name keys.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class OneKeyInviteBean(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("img_url") var imgUrl: String? = null,
    @SerializedName("name") var name: String? = null
)

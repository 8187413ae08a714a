/*
 * Holds two nullable strings; Gson maps height to the JSON key "hight".
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class PackageTip(
        var normal: String?,
        @SerializedName("hight")
        var height: String?
)

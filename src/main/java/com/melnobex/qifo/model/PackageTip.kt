package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class PackageTip(
        var normal: String?,
        @I000O("hight")
        var height: String?
)

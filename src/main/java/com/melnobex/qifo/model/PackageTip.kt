package com.melnobex.qifo.model

import I0Iioi1iol.I000O

data class PackageTip(
        var normal: String?,
        @I000O("hight")
        var height: String?
)

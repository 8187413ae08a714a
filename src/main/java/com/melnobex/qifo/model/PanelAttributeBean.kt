package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

data class PanelAttributeBean(
        @I000O("id")
        var id: String? = null,
        @I000O("label")
        var label: String? = null,
        @I000O("type")
        var type: String? = null,
        @I000O("value")
        var value: Any? = null
) {
    val valueText: String
        get() = value?.toString() ?: ""
}

/*
 * Gson-mapped attribute whose value may be any JSON type; all four fields default to null.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class PanelAttributeBean(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("value")
        var value: Any? = null
) {
    /**
     * A null value gives an empty string, so callers never get null.
     */
    val valueText: String
        get() = value?.toString() ?: ""
}

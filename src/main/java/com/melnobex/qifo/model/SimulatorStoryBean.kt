/*
 * Holds a role's name, id, intro and story background, each nullable and mapped by Gson from
 * same-named JSON keys.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

data class SimulatorStoryBean(
    @SerializedName("roleName")
    var roleName: String? = null,
    @SerializedName("roleId")
    var roleId: String? = null,
    @SerializedName("intro")
    var intro: String? = null,
    @SerializedName("storyBackground")
    var storyBackground: String? = null,
)

/*
 * Carries one role's id, name, tag, avatar fields and intro, filled from JSON through the Gson
 * keys and passed between Android components as a Parcelable. writeToParcel and CREATOR use the
 * same six-string order, so adding or reordering a field means changing both. The intro field has
 * no key, so Gson matches it by its own name.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class ScriptRoleBean(@JsonKey(value = "role_id") var roleId: String? = null,
                          @JsonKey(value = "name") var name: String? = null,
                          @JsonKey(value = "tag") var tag: String? = null,
                          @JsonKey(value = "avatar") var avatar: String? = null,
                          @JsonKey(value = "avatarUrl") var avatarUrl: String? = null,
                          var intro: String? = null) : Parcelable {
    override fun describeContents() = 0
    /**
     * Every field is written as a nullable string, so nulls come back as nulls, and flags is not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeString(avatar)
        parcel.writeString(avatarUrl)
        parcel.writeString(intro)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScriptRoleBean> {
            override fun createFromParcel(parcel: Parcel): ScriptRoleBean {
                // Kotlin evaluates these reads left to right, so the positions must follow the
                // write order: roleId, name, tag, avatar, avatarUrl, intro.
                return ScriptRoleBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ScriptRoleBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a player role's text fields, avatar string and string attribute map. Gson fills it from
 * the same-named JSON keys, and it moves between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must use the same order: five strings, then an attribute block.
 * CREATOR sends unparceling through that constructor.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SimulatorPlayerRoleInfoBean(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("shortDesc")
    var shortDesc: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("detailedIntro")
    var detailedIntro: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("attributes")
    var attributes: Map<String, String>? = null
) : Parcelable {
    /**
     * The attribute block is a presence int (0 means null), then the entry count, then alternating
     * key and value strings; the cast is unchecked because read strings may be null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableMapOf<String?,String?>().apply { repeat(parcel.readInt()) { put(parcel.readString(),parcel.readString()) } } as Map<String, String>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(shortDesc)
        parcel.writeString(description)
        parcel.writeString(detailedIntro)
        parcel.writeString(avatar)
        // The 0/1 presence flag comes first so a null map and an empty map stay distinct: an empty
        // map is written as 1, 0 and read back as empty, while null is written as a single 0.
        attributes.let { attributes ->
            if(attributes==null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(attributes.size)
                for((k,v) in attributes) {
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SimulatorPlayerRoleInfoBean> {
        override fun createFromParcel(parcel: Parcel): SimulatorPlayerRoleInfoBean {
            return SimulatorPlayerRoleInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<SimulatorPlayerRoleInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimulatorPlayerRoleInfoBean> = Creator()
    }
}

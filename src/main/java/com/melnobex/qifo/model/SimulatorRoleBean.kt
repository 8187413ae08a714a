/*
 * Describes a simulator role that Gson fills from same-named JSON keys and that moves between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must agree on field
 * order: id, name, playable block, four strings, tags list, then avatar. CREATOR sends unparceling
 * through that constructor.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SimulatorRoleBean(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("playable")
    var playable: Boolean? = false,
    @SerializedName("archetype")
    var archetype: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("detailedIntro")
    var detailedIntro: String? = null,
    @SerializedName("speakingStyle")
    var speakingStyle: String? = null,
    @SerializedName("tags")
    var tags:List<String>? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the value itself
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Null is written as a single 0; otherwise 1 is followed by 1 or 0 for true or false, so
        // false becomes 1, 0 and the reader consumes a second int only when the flag is 1.
        playable.let { playable ->
            if (playable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (playable) 1 else 0)
            }
        }
        parcel.writeString(archetype)
        parcel.writeString(description)
        parcel.writeString(detailedIntro)
        parcel.writeString(speakingStyle)
        // writeStringList also handles a null list, and createStringArrayList on the read side
        // gives back either an ArrayList or null.
        parcel.writeStringList(tags)
        parcel.writeString(avatar)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SimulatorRoleBean> {
        override fun createFromParcel(parcel: Parcel): SimulatorRoleBean {
            return SimulatorRoleBean(parcel)
        }

        override fun newArray(size: Int): Array<SimulatorRoleBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimulatorRoleBean> = Creator()
    }
}

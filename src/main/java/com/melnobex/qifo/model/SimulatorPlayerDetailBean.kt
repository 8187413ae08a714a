/*
 * Holds a player's profile parsed by Gson: id, name, image URL, and fan, chat and message counts
 * kept as strings, plus nested role info. As a Parcelable it writes the six strings and then an
 * optional role info, and CREATOR rebuilds the bean by reading that same sequence.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SimulatorPlayerDetailBean(
    @field:SerializedName("id")
    var id: String? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("img_url")
    var imgUrl: String? = null,
    @field:SerializedName("fans_num")
    var fansNum: String? = null,
    @field:SerializedName("chat_num")
    var chatNum: String? = null,
    @field:SerializedName("msg_num")
    var msgNum: String? = null,
    @field:SerializedName("role_info")
    var roleInfo: SimulatorPlayerRoleInfoBean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(fansNum)
        parcel.writeString(chatNum)
        parcel.writeString(msgNum)
        // presence flag, then the role info itself
        val roleInfo = this.roleInfo
        // The property is copied into a local first so that Kotlin can smart-cast it to non-null,
        // which it cannot do on a mutable var.
        if (roleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            roleInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimulatorPlayerDetailBean> = object : Parcelable.Creator<SimulatorPlayerDetailBean> {
            override fun createFromParcel(parcel: Parcel): SimulatorPlayerDetailBean {
                // Reads the six strings in write order, then the int flag. A flag of 0 gives null,
                // and any other value passes the rest of the parcel to the role info's CREATOR.
                // For example, a bean without role info is six strings followed by 0.
                return SimulatorPlayerDetailBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SimulatorPlayerRoleInfoBean.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SimulatorPlayerDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

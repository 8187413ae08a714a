package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName as I000O

import android.os.Parcel
import android.os.Parcelable

data class SimulatorOpeningMsgBean(
    @field:I000O("roleId")
    var roleId: String? = null,
    @field:I000O("roleName")
    var roleName: String? = null,
    @field:I000O("text")
    var text: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(roleName)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimulatorOpeningMsgBean> = object : Parcelable.Creator<SimulatorOpeningMsgBean> {
            override fun createFromParcel(parcel: Parcel): SimulatorOpeningMsgBean {
                return SimulatorOpeningMsgBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SimulatorOpeningMsgBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

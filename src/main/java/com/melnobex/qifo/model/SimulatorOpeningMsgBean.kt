/*
 * Carries an opening message's role id, role name and text, filled by Gson and passable between
 * Android components as a Parcelable. writeToParcel and CREATOR must keep the same field order.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SimulatorOpeningMsgBean(
    @field:SerializedName("roleId")
    var roleId: String? = null,
    @field:SerializedName("roleName")
    var roleName: String? = null,
    @field:SerializedName("text")
    var text: String? = null
) : Parcelable {

    /**
     * Writes the three strings in constructor order. createFromParcel reads them back by position,
     * so reordering either side would silently swap the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(roleName)
        parcel.writeString(text)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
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

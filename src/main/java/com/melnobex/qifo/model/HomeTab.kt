/*
 * Describes one home tab by group id, name and code, and is Parcelable so it can be passed in a
 * Bundle or Intent.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class HomeTab(
    var groupId: String,
    var name: String,
    var code: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android needs;
     * createFromParcel reads the three strings in write order.
     */
    companion object CREATOR : Parcelable.Creator<HomeTab> {
        override fun createFromParcel(parcel: Parcel): HomeTab {
            return HomeTab(parcel)
        }

        override fun newArray(size: Int): Array<HomeTab?> {
            return arrayOfNulls(size)
        }
    }
}

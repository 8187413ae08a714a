/*
 * Carries a name, an optional integer type and a value across Android parcels. writeToParcel and
 * the parcel constructor must use the same order: name, a type-present flag, the type only when
 * present, then value.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class PackageDescBean(
        val name: String?,
        val type: Int?,
        val value: String?

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PackageDescBean> {
        override fun createFromParcel(parcel: Parcel): PackageDescBean {
            return PackageDescBean(parcel)
        }

        override fun newArray(size: Int): Array<PackageDescBean?> {
            return arrayOfNulls(size)
        }
    }

    // A non-zero marker precedes the type value when it is present
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writing only 0 for a null type stops the reader from taking a type int; for example,
        // type 5 writes 1 and then 5.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}

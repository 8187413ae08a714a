/*
 * Holds eight string fields and implements Parcelable so instances can travel through a Parcel.
 * The Parcel constructor must read fields in exactly the order that writeToParcel writes them,
 * because Parcel values carry no names.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class ScriptModelBean(
    var code: String,
    var name: String,
    var title: String,
    var info: String,
    var type: String,
    var price: String?,
    var price_desc: String,
    var prompt: String
) :
    Parcelable {
    /**
     * Every read except price is asserted non-null, so a null in any other slot throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(info)
        parcel.writeString(type)
        parcel.writeString(price)
        parcel.writeString(price_desc)
        parcel.writeString(prompt)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this companion through its required static CREATOR field when it rebuilds
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ScriptModelBean> {
        override fun createFromParcel(parcel: Parcel): ScriptModelBean {
            return ScriptModelBean(parcel)
        }

        override fun newArray(size: Int): Array<ScriptModelBean?> {
            return arrayOfNulls(size)
        }
    }
}

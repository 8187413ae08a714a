/*
 * Holds a package record as a Parcelable. writeToParcel and the Parcel constructor share one field
 * order, with tips written and read as a string list.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class ScriptPackageBean(
    var package_id: String,
    private var title: String?,
    var tips: List<String>,
    var price: String?,
    var tag: String?
) : Parcelable {
    /**
     * Only package_id and tips are asserted non-null, so title, price and tag may come back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Replaces every "<br>" with a newline, so "A<br>B" becomes "A\nB". A null title stays null.
     */
    fun getTitle(): String? {
        return title?.replace("<br>", "\n")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(package_id)
        parcel.writeString(title)
        parcel.writeStringList(tips)
        parcel.writeString(price)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScriptPackageBean> {
        override fun createFromParcel(parcel: Parcel): ScriptPackageBean {
            return ScriptPackageBean(parcel)
        }

        override fun newArray(size: Int): Array<ScriptPackageBean?> {
            return arrayOfNulls(size)
        }
    }
}

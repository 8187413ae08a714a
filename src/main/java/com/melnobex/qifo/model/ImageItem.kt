/*
 * Tracks an image URL and whether it has been downloaded, false by default, and is Parcelable so
 * the flag survives being passed between components.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class ImageItem(
    val url: String,
    var isDownloaded: Boolean = false
) : Parcelable {
    /**
     * Reads url and then the flag, matching writeToParcel; any nonzero int counts as downloaded.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(if (isDownloaded) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(parcel)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one memory-book entry and lets Android pass it between components. writeToParcel flattens
 * the four fields into a Parcel, and the private constructor reads them back in the same order.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class MemoryBookBean(
    var id: String = "",
    var text: String = "",
    var date: String = "",
    var isEmpty: Boolean = false
) : Parcelable {

    /**
     * Reads must follow the exact order of writeToParcel. A null string fails the !! check and
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(date)
        // The Boolean travels as an Int: 1 for true, 0 for false.
        parcel.writeInt(if (isEmpty) 1 else 0)
    }

    companion object {
        /**
         * This exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemoryBookBean> {
            override fun createFromParcel(parcel: Parcel): MemoryBookBean = MemoryBookBean(parcel)
            override fun newArray(size: Int): Array<MemoryBookBean?> = arrayOfNulls(size)
        }
    }
}

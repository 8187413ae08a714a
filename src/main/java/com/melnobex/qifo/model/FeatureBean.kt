/*
 * Makes a sort, title and description triple Parcelable, so it can be written to a Parcel and
 * rebuilt through CREATOR.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class FeatureBean(var sort: String?, var title: String?, var desc: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings are written in sort, title, desc order, and createFromParcel must read them back
        // in that same order.
        parcel.writeString(sort)
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FeatureBean> {
        override fun createFromParcel(parcel: Parcel): FeatureBean {
            return FeatureBean(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FeatureBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureBean> = Creator()
    }
}

/*
 * Carries a nullable title, content and button label, and flattens them to an Android Parcel and
 * back in a fixed field order.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class AboutMemoryBean(
        var title: String?,
        var content: String?,
        var btn_text: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(btn_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutMemoryBean> {
        override fun createFromParcel(parcel: Parcel): AboutMemoryBean {
            // Reads must follow writeToParcel's order exactly, or title, content and btn_text end
            // up in each other's fields.
            return AboutMemoryBean(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AboutMemoryBean?> {
            return arrayOfNulls(size)
        }
    }
}

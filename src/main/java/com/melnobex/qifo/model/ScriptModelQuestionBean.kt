/*
 * Holds a q and a string pair and makes it Parcelable, writing q and then a, and reading them back
 * in that same order.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class ScriptModelQuestionBean(
    var q: String,
    var a: String

) :
    Parcelable {
    /**
     * Both reads are asserted non-null, so a null string in either slot throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(q)
        parcel.writeString(a)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScriptModelQuestionBean> {
        override fun createFromParcel(parcel: Parcel): ScriptModelQuestionBean {
            return ScriptModelQuestionBean(parcel)
        }

        override fun newArray(size: Int): Array<ScriptModelQuestionBean?> {
            return arrayOfNulls(size)
        }
    }
}

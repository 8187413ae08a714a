/*
 * Holds one message record with its text, status, image addresses, point count and time, and
 * converts it to and from an Android Parcel. Both image getters pick one address using the same
 * priority. The Parcel constructor must mirror writeToParcel field by field. A nullable Int or
 * Long gets a 0/1 presence marker first.
 */
package com.melnobex.qifo.model


import android.os.Parcel
import android.os.Parcelable

data class MsgBean(
    var id: String?,
    var msg: String?,
    var status: String?,
    var file_url: String?,
    var file_obj_url: String?,
    var file_result_url: MutableList<String>?,
    var type: String?,
    var point_count: Int?,
    var date_time: Long?,
    var is_read: String?
) : Parcelable {
    /**
     * Returns the first result URL if the list has any entries. Otherwise it returns file_url,
     * unless that is null or empty, in which case it returns file_obj_url, which may itself be
     * null. For example, an empty list and file_url "" give file_obj_url.
     */
    val mineImageUrl: String?
        get() {
            return if (!file_result_url.isNullOrEmpty())
                file_result_url!![0]
            else if (file_url.isNullOrEmpty())
                file_obj_url
            else file_url
        }
    /**
     * Uses the same priority as mineImageUrl, so both always give the same address.
     */
    val imageUrl: String?
        get() {
            return if (!file_result_url.isNullOrEmpty())
                file_result_url!![0]
            else if (file_url.isNullOrEmpty())
                file_obj_url
            else file_url
        }

    /**
     * Reads in the order writeToParcel wrote. The count and time each read a marker before the
     * value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createStringArrayList(),
        source.readString(),
        if (source.readInt() == 0) {
            null
        } else {
            source.readInt()
        },
        if (source.readInt() == 0) {
            null
        } else {
            source.readLong()
        },
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(msg)
        writeString(status)
        writeString(file_url)
        writeString(file_obj_url)
        writeStringList(file_result_url)
        writeString(type)
        if(point_count == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(point_count!!)
        }
        // A 0 marker stands for a missing time. Otherwise a 1 and the Long follow, matching
        // readLong on the read side.
        if(date_time == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeLong(date_time!!)
        }

        writeString(is_read)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MsgBean> = object : Parcelable.Creator<MsgBean> {
            override fun createFromParcel(source: Parcel): MsgBean = MsgBean(source)
            override fun newArray(size: Int): Array<MsgBean?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the home-screen memory state: purchase flags, the used-count text, the show flag, the
 * maximum size and a nested about-memory bean. writeToParcel writes an Int marker before each
 * nullable Int and before the nested bean. The private constructor reads the same sequence back,
 * so both sides must change together.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class MemoryHomeBean(
    var has_buy_global: Int?,
    var has_buy_role: Int?,
    var home_used_memory_count: String?,
    var home_is_show: Int?,
    var max_size: Int?,
    var about_memory: AboutMemoryBean?
) : Parcelable {

    /**
     * Each nullable Int is read as a marker and then a value. When the marker is 0, no value
     * follows and the field becomes null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else AboutMemoryBean.CREATOR.createFromParcel(parcel)
    )

    /**
     * Returns true if either flag equals exactly 1. Null counts as not bought.
     */
    fun getBuyStatus() = has_buy_role == 1 || has_buy_global == 1

    // 将文本中的数字替换为新的已用数量
    fun updateUsedCount(newCount: Int) {
        // Every run of digits is replaced. For example, "Used 3/10" with newCount 5 becomes "Used
        // 5/5".
        home_used_memory_count = home_used_memory_count?.replace("\\d+".toRegex(), newCount.toString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(has_buy_global?.let { 1 } ?: 0)
        has_buy_global?.let { parcel.writeInt(it) }
        parcel.writeInt(has_buy_role?.let { 1 } ?: 0)
        has_buy_role?.let { parcel.writeInt(it) }
        // writeString stores null itself, so this field needs no marker.
        parcel.writeString(home_used_memory_count)
        parcel.writeInt(home_is_show?.let { 1 } ?: 0)
        home_is_show?.let { parcel.writeInt(it) }
        parcel.writeInt(max_size?.let { 1 } ?: 0)
        max_size?.let { parcel.writeInt(it) }
        // 1=non-null，0=null，与读取方向一致
        parcel.writeInt(if (about_memory != null) 1 else 0)
        // The nested bean appends its own fields right after the marker.
        about_memory?.let { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR compiles to a static CREATOR field, which Android needs.
     */
    companion object CREATOR : Parcelable.Creator<MemoryHomeBean> {
        override fun createFromParcel(parcel: Parcel): MemoryHomeBean = MemoryHomeBean(parcel)
        override fun newArray(size: Int): Array<MemoryHomeBean?> = arrayOfNulls(size)
    }
}

/*
 * Describes one purchasable package and lets it be passed through Android Parcels. writeToParcel
 * writes every field in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. Nullable Int and Long fields are preceded by a 0/1
 * presence flag, and the show list is preceded by its size. coinImg and discountTag turn coin and
 * desc1 into mipmap resource ids through the context in AppContextHolder, and return null when no
 * matching resource exists.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable
import com.lanberia.base.AppContextHolder

data class MemberPackageBean(
    var isSelect: Boolean = false,
    val id: String,
    val type: Int?,
    var name: String?,
    var price: String,
    var show_button: String,
    var day: String,
    var coin: String?,
    var image_url: String,
    var version: String,
    var desc: String,
    var sc_desc: String?,
    var desc1: String?,
    var over_time: Long?,
    var show: List<PackageDescBean>,
    val is_continuous: String
) : Parcelable {


    /**
     * Reads values in exactly the order writeToParcel writes them, so a mismatch shifts every
     * following field. The !! reads throw if a non-null field comes back null.
     */
    class Creator : Parcelable.Creator<MemberPackageBean> {
        override fun createFromParcel(parcel: Parcel): MemberPackageBean {
            return MemberPackageBean(
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                arrayListOf<PackageDescBean>().apply {
                    repeat(parcel.readInt()) {
                        add(PackageDescBean.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MemberPackageBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberPackageBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // over_time is in seconds, counted from phoneRequestTime (milliseconds)
    fun hasCountDown(phoneRequestTime: Long?): Boolean {
        // Example: with over_time 60 and a request made 30,500 ms ago, integer division gives 30
        // elapsed seconds, leaving 30, so the result is true. A null over_time or request time, or
        // an over_time of 0 or less, gives false.
        if (over_time != null && over_time!! > 0 && phoneRequestTime != null) {
            val offsetTime =
                (System.currentTimeMillis() - phoneRequestTime)
            val serverPassedTime = offsetTime / 1000
            val remaining = over_time!! - serverPassedTime
            if (remaining > 0) {
                return true
            }
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(id)
        // Writes a 0/1 flag before the optional value so the reader knows whether to read an Int.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(show_button)
        parcel.writeString(day)
        parcel.writeString(coin)
        parcel.writeString(image_url)
        parcel.writeString(version)
        parcel.writeString(desc)
        parcel.writeString(sc_desc)
        parcel.writeString(desc1)
        if (over_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(over_time ?: 0)
        }
        // The size goes first so createFromParcel knows how many elements to read.
        parcel.writeInt(show.size)
        show.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeString(is_continuous)
    }

    /**
     * Levels outside 1 to 4 fall back to level 1's name, so this never yields null.
     */
    fun getStageResName(coinLevel: Int): String? {
        return when (coinLevel) {
            1 -> "purchase_ico_diamond02"
            2 -> "purchase_ico_diamond03"
            3 -> "purchase_ico_diamond04"
            4 -> "purchase_ico_diamond05"
            else -> "purchase_ico_diamond02"
        }
    }

    val coinImg: Int?
        get() {
            // coin is parsed as an Int, with null or non-numeric text counting as 0. For example,
            // "5000" is not below 4000 but is below 20000, so it gives stage 3 and
            // purchase_ico_diamond04.
            val coinStage: Int = when {
                coin?.toIntOrNull() ?: 0 < 1000 -> 1
                coin?.toIntOrNull() ?: 0 < 4000 -> 2
                coin?.toIntOrNull() ?: 0 < 20000 -> 3
                else -> 4
            }
            getStageResName(coinStage)?.let { name ->
                val res = AppContextHolder.context.resources.getIdentifier(
                    name,
                    "mipmap",
                    AppContextHolder.context.packageName
                )
                return if (res != 0) res else null
            }
            return null
        }

    val discountTag: Int?
        get() {
            if (!desc1.isNullOrEmpty()) {
                // Only the nine listed desc1 values map to a tag name. Any other text returns null
                // before any resource lookup.
                val name = when (desc1) {
                    "1折" -> "zscz_jb_1"
                    "2折" -> "zscz_jb_2"
                    "3折" -> "zscz_jb_3"
                    "4折" -> "zscz_jb_4"
                    "5折" -> "zscz_jb_5"
                    "6折" -> "zscz_jb_6"
                    "7折" -> "zscz_jb_7"
                    "8折" -> "zscz_jb_8"
                    "9折" -> "zscz_jb_9"
                    else -> null
                } ?: return null
                val res = AppContextHolder.context.resources.getIdentifier(
                    name,
                    "mipmap",
                    AppContextHolder.context.packageName
                )
                return if (res != 0) res else null
            }
            return null
        }
}

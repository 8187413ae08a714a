/*
 * Computes the milliseconds left until double_card_time (in seconds) from a server-time anchor
 * advanced by SystemClock.elapsedRealtime, so changing the device wall clock does not shift the
 * countdown. initBaseTime must run before getRemainTime, or the anchor stays at zero. Parcel
 * writes and reads share one field order, so the anchors travel with the object.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock

// 额外的时间字段，用于防篡改
data class DoubleCardBean(
    val double_card_time: Long,
    val server_time: Long,
    var baseServerTimeMs: Long = 0L,
    var baseElapsedRealtime: Long = 0L,
    var coin: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(double_card_time)
        parcel.writeLong(server_time)
        parcel.writeLong(baseServerTimeMs)
        parcel.writeLong(baseElapsedRealtime)
        parcel.writeString(coin)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 获取剩余时间（实时动态计算）
     */
    fun getRemainTime(): Long {
        val nowElapsed = SystemClock.elapsedRealtime()
        // Example: an anchor of 1,000,000 ms plus 5,000 ms elapsed gives 1,005,000 ms; a
        // double_card_time of 1010 then leaves 5,000 ms.
        val currentServerTimeMs = baseServerTimeMs + (nowElapsed - baseElapsedRealtime)
        val targetTimeMs = double_card_time * 1000
        val remain = targetTimeMs - currentServerTimeMs
        // Clamped so an expired card reports 0, never a negative value.
        return if (remain <= 0) 0 else remain
    }

    /**
     * 初始化基准时间（固定锚点）
     */
    fun initBaseTime() {
        baseServerTimeMs = server_time * 1000
        baseElapsedRealtime = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DoubleCardBean> {
            override fun createFromParcel(parcel: Parcel): DoubleCardBean {
                // Reads fields in write order, matching the constructor's positional parameters.
                return DoubleCardBean(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DoubleCardBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}

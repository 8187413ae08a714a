/*
 * Holds an intimacy-stage payload from the server. It can be passed through a Parcel, and it
 * derives a countdown and a stage icon from its fields. initBaseTime must run before
 * getRemainTime: it pins server_time to the device's elapsed-realtime clock, and getRemainTime
 * then adds the local time elapsed to that pin. The icon lookup maps intimacy to a LevelManager
 * stage label, the label to a mipmap name, and the name to a resource id, giving null if either of
 * the last two steps fails. The two base fields are parcelled too, so a restored copy keeps its
 * countdown pin.
 */
package com.melnobex.qifo.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.lanberia.base.AppContextHolder
import com.melnobex.qifo.utils.manager.LevelManager

data class IntimacyStageBean(
    var intimacy: Int, // 当前亲密度
    val double_card_time: Long, // 双倍卡时间（秒）
    val next_stage_intro: String, // 升级后提示文案
    val role_name: String?, // 角色名称
    val server_time: Long, // 当前服务器时间
    val text_top: TextTop,
    val middle_text: List<String>?,
    val middle_text2: String?,
    val bottom_text: String,

    // 基准时间（本地记录），用来计算后续时间
    var baseServerTimeMs: Long = 0L,
    var baseElapsedRealtime: Long = 0L,
) : Parcelable {
    /**
     * Parcels title then intro, and reads them back in that same order.
     */
    data class TextTop(val title: String, val intro: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(intro)
        }

        companion object CREATOR : Parcelable.Creator<TextTop> {
            override fun createFromParcel(parcel: Parcel): TextTop {
                return TextTop(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextTop?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * 返回当前剩余毫秒数，随着本地时间自动递减。
     */
    fun getRemainTime(): Long {
        // elapsedRealtime counts up steadily from boot, and changes to the wall clock do not move
        // it, so the countdown cannot be shifted by the user.
        val now = SystemClock.elapsedRealtime()

        // 当前估算的服务器时间
        val currentServerTime = baseServerTimeMs + (now - baseElapsedRealtime)

        // double_card_time is in seconds, so it is scaled to match the millisecond estimate.
        // Example: base 1,000,000 ms plus 30,000 ms elapsed gives 1,030,000; a double_card_time of
        // 1,100 gives a target of 1,100,000, leaving 70,000 ms. If initBaseTime was never called,
        // the base is 0 and the estimate is only device uptime.
        val target = double_card_time * 1000
        val remain = target - currentServerTime

        // Once the target has passed, returns 0 instead of a negative value.
        return if (remain <= 0L) 0L else remain.toLong()
    }

    // 根据当前亲密值，获取对应的头像资源 ID（资源不存在时返回 null）
    fun getStageImg(): Int? {
        // Uses the app-wide context from AppContextHolder, so callers need no Context of their
        // own.
        return getStageResId(AppContextHolder.context, intimacy)
    }

    // 根据阶段标签返回对应的头像资源名
    fun getStageResName(intimacy: Int): String? {
        // A label not listed here yields null, which getStageResId passes on as no image.
        return when (LevelManager.getStageLabel(intimacy)) {
            "羁绊" -> "qmd_ico_jb"
            "熟悉" -> "qmd_ico_sx"
            "默契" -> "qmd_ico_mq"
            "亲密" -> "qmd_ico_qm"
            "信任" -> "qmd_ico_xr"
            "靠近" -> "qmd_ico_kj"
            "初识" -> "qmd_ico_cs"
            else -> null
        }
    }

    // 检查资源是否存在，并返回对应的资源 ID
    fun getStageResId(context: Context, intimacy: Int): Int? {
        val resName = getStageResName(intimacy) ?: return null
        // The lookup by name happens at runtime and returns 0 when no mipmap has that name.
        val resId = context.resources.getIdentifier(
            resName, "mipmap", context.packageName
        )
        return if (resId != 0) resId else null
    }

    /**
     * 初始化：记录基准服务器时间与本地时间
     */
    fun initBaseTime() {
        // server_time arrives in seconds; it is stored in milliseconds so getRemainTime can add
        // elapsed milliseconds to it.
        baseServerTimeMs = server_time * 1000
        baseElapsedRealtime = SystemClock.elapsedRealtime()
    }

    /**
     * Writes fields in exactly the order createFromParcel reads them; reordering either side
     * corrupts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intimacy)
        parcel.writeLong(double_card_time)
        parcel.writeString(next_stage_intro)
        parcel.writeString(role_name)
        parcel.writeLong(server_time)
        // TextTop is written inline with no null marker, which relies on text_top being non-null.
        text_top.writeToParcel(parcel, flags)
        parcel.writeStringList(middle_text)
        parcel.writeString(middle_text2)
        parcel.writeString(bottom_text)
        parcel.writeLong(baseServerTimeMs)
        parcel.writeLong(baseElapsedRealtime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntimacyStageBean> {
        override fun createFromParcel(parcel: Parcel): IntimacyStageBean {
            return IntimacyStageBean(
                intimacy = parcel.readInt(),
                double_card_time = parcel.readLong(),
                next_stage_intro = parcel.readString()!!,
                role_name = parcel.readString(),
                server_time = parcel.readLong(),
                text_top = TextTop.createFromParcel(parcel),
                middle_text = parcel.createStringArrayList(),
                middle_text2 = parcel.readString(),
                bottom_text = parcel.readString()!!,
                baseServerTimeMs = parcel.readLong(),
                baseElapsedRealtime = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<IntimacyStageBean?> {
            return arrayOfNulls(size)
        }
    }

}

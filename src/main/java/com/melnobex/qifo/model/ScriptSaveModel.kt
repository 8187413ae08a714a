/*
 * Holds seventeen nullable strings and the nullable int is_caogao for a script, and passes them
 * between Android components as a Parcelable. writeToParcel writes eleven strings, then is_caogao,
 * then six more strings. CREATOR reads them back by position in that same order. Because is_caogao
 * uses a presence flag, the read side must take one or two ints exactly as they were written, or
 * every later string shifts. getIntroTrim exposes intro through the collapseNewlines extension.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable
import com.melnobex.qifo.exts.collapseNewlines

data class ScriptSaveModel(var id: String? = null,
                           var name: String? = null,
                           var version: String? = null,
                           var gender: String? = null,
                           var img_url: String? = null,
                           var intro: String? = null,
                           var role_category: String? = null,
                           var tag: String? = null,
                           var role_setting: String? = null,
                           var open_remark: String? = null,
                           var adv_setting: String? = null,
                           var is_caogao: Int? = 0,
                           var msg_num: String? = null,
                           var status_name: String? = null,
                           var status_note: String? = null,
                           var role_intro: String? = null,
                           var role_style: String? = null,
                           var reason: String? = null): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(version)
        parcel.writeString(gender)
        parcel.writeString(img_url)
        parcel.writeString(intro)
        parcel.writeString(role_category)
        parcel.writeString(tag)
        parcel.writeString(role_setting)
        parcel.writeString(open_remark)
        parcel.writeString(adv_setting)
        // presence flag, followed by the value when not null
        parcel.writeInt(is_caogao?.run { 1 }?: 0)
        // For example, is_caogao = 0 writes 1 and then 0, while null writes only the 0 flag; the
        // stream stays aligned only if the reader checks the flag before reading a value.
        is_caogao?.run { parcel.writeInt(this) }
        parcel.writeString(msg_num)
        parcel.writeString(status_name)
        parcel.writeString(status_note)
        parcel.writeString(role_intro)
        parcel.writeString(role_style)
        parcel.writeString(reason)
    }

    /**
     * Applies collapseNewlines to the nullable intro directly; the result is returned and never
     * assigned back to intro.
     */
    fun getIntroTrim(): String {
        return intro.collapseNewlines()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScriptSaveModel> {
            override fun createFromParcel(parcel: Parcel): ScriptSaveModel {
                // Arguments are read left to right. The twelfth one reads the presence flag: a 0
                // gives null without taking a value, and otherwise the next int is read. So a
                // stored 0 comes back as 0 rather than as null or the constructor default.
                return ScriptSaveModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ScriptSaveModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

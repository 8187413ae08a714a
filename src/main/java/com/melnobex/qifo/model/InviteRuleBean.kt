/*
 * Carries invite settings and round-trips all six nullable strings through a Parcel in declaration
 * order. createFromParcel reads them back by position. appshare_url is private, so callers reach
 * it only through getShareUrl, which returns a fixed fallback page when the value is null or
 * empty.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class InviteRuleBean(
    val code: String?,
    var invite_code: String?,
    private val appshare_url: String?,
    val invite_note: String?,
    val invite_total: String?,
    val bind_reward: String?,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(invite_code)
        parcel.writeString(appshare_url)
        parcel.writeString(invite_note)
        parcel.writeString(invite_total)
        parcel.writeString(bind_reward)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getShareUrl(): String {
        return if (appshare_url.isNullOrEmpty()) {
            "http://www.sample-host.example/page/appshare"
        } else {
            appshare_url
        }
    }


    companion object CREATOR : Parcelable.Creator<InviteRuleBean> {
        override fun createFromParcel(parcel: Parcel): InviteRuleBean {
            // The constructor is called by position, so reordering its parameters or the writes in
            // writeToParcel would silently swap fields.
            return InviteRuleBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteRuleBean?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one payment option and makes it Parcelable so it can cross Android Intents or Bundles.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, or
 * later fields read the wrong values.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class PayTypeBean(
    val name: String?,
    val name2: String?,
    val desc: String?,
    val priority: Int?,
    var type: String?,
    val code: String?,
    var checked: Boolean? = false,
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayTypeBean> = object : Parcelable.Creator<PayTypeBean> {
            override fun createFromParcel(source: Parcel): PayTypeBean {
                // Each argument reads the parcel in the order writeToParcel wrote it, and each
                // flag is read before its value.
                return PayTypeBean(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if(source.readInt()==0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if(source.readInt()==0) null else source.readInt()!=0,
                )
            }

            override fun newArray(size: Int): Array<PayTypeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(name2)
        out.writeString(desc)
        // A nullable Int is written as a presence flag and then the value: priority 5 writes 1
        // then 5, and null writes only 0.
        if(priority == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(priority)
        }

        out.writeString(type)
        out.writeString(code)
        // checked follows the same scheme, with 1 for true and 0 for false, so null, false and
        // true stay distinct.
        if(checked == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(checked==true) 1 else 0)
        }
    }

}

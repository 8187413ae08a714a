/*
 * Carries the texts, payment options, feature list and membership flags for a membership purchase
 * prompt, and converts them to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because the Parcel has no field
 * names. A nullable list of beans or a nullable Int is written as a 0/1 presence marker first.
 * Bean lists then carry a count, and each element is written and read by that bean's own parcel
 * code. The CREATOR companion lets Android rebuild instances.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class MemoryTipResponseBean(
    var page_title:String?,
    var main_title:String?,
    var sub_title:String?,
    var what_title:String?,
    var desc_list:MutableList<String>?,
    var pay_types:MutableList<PayTypeBean>?,
    var buy_btn_text:String?,
    var agreement_text:String?,
    var unlock_title:String?,
    var unlock_sub_title:String?,
    var features:MutableList<FeatureBean>?,
    var bottom_slogan:String?,
    var global_status:Int?,//0：非终身会员 1：终身会员
    var role_status:Int?,//0：可购买   1：不能购买
):Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them, so reordering or adding a field in
     * only one of the two shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val list = mutableListOf<PayTypeBean>()
            // For example, a list of two was written as 1, 2 and two records, so this reads 2 and
            // loops twice.
            parcel.readInt().let {
                for (i in 0 until it) {
                    list.add(PayTypeBean.CREATOR.createFromParcel(parcel))
                }
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val list = mutableListOf<FeatureBean>()
            parcel.readInt().let {
                for (i in 0 until it) {
                    list.add(FeatureBean.CREATOR.createFromParcel(parcel))
                }
            }
            list
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
    )

    /**
     * True when either flag equals 1, meaning a lifetime member or buying is not allowed. A null
     * flag counts as not 1.
     */
    fun buySuccess() = global_status == 1 || role_status == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(page_title)
        dest.writeString(main_title)
        dest.writeString(sub_title)
        dest.writeString(what_title)
        // writeStringList records a null list itself, which createStringArrayList turns back into
        // null, so no marker is needed here.
        dest.writeStringList(desc_list)
        if(pay_types == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The count must come before the elements so the reader knows how many to read.
            dest.writeInt(pay_types!!.size)
            pay_types!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(buy_btn_text)
        dest.writeString(agreement_text)
        dest.writeString(unlock_title)
        dest.writeString(unlock_sub_title)
        if(features == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(features!!.size)
            features!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(bottom_slogan)
        if(global_status == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(global_status!!)
        }
        if(role_status == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(role_status!!)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<MemoryTipResponseBean> {
        override fun createFromParcel(parcel: Parcel): MemoryTipResponseBean {
            return MemoryTipResponseBean(parcel)
        }

        override fun newArray(size: Int): Array<MemoryTipResponseBean?> {
            return arrayOfNulls(size)
        }
    }
}

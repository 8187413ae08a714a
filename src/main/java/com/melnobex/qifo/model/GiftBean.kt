/*
 * Holds one gift's id, name, several string values, image URL, a selected flag and an optional
 * scriptFinalIntimacy. It also maps a known gift name to a bundled mipmap resource id.
 * getLocalResId asks getLocalResName for a resource name, then looks that name up in the app
 * package. writeToParcel and the Parcel constructor handle the fields in one fixed order, and
 * CREATOR rebuilds beans from that stream.
 */
package com.melnobex.qifo.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class GiftBean(var id: Int,
                    var name: String,
                    var intimacy: String,
                    var coin: String,
                    var text: String,
                    var img_url: String,
                    var user_coin: String,
                    var selected: Boolean,
                    var scriptFinalIntimacy: String?) : Parcelable {
                        
    // 获取本地图片资源ID
    fun getLocalResId(context: Context, name: String?): Int? {
        // Uses the name parameter, not the bean's own name field; a null name returns null without
        // touching resources.
        if (name == null) return null
        
        val resName = getLocalResName(name)
        // A name missing from the table stops here with null.
        if (resName == null) return null

        // 获取资源ID
        val resId = context.resources.getIdentifier(
                resName,
                "mipmap",
                context.packageName
        )
        
        // getIdentifier returns 0 when no mipmap has that name, so callers can get 0 as well as
        // null; e.g. 吉他 maps to gift_pic16 and returns that mipmap's id.
        return resId
    }

    // 根据礼物名称获取本地资源名称
    fun getLocalResName(name: String): String? {
        // Matches only the exact full gift name, so any other string falls to else and gives null.
        return when (name) {
            "抹茶绵绵冰" -> "gift_pic32"
            "love气球" -> "gift_pic03"
            "吉他" -> "gift_pic16"
            "情书" -> "gift_pic02"
            "爱心" -> "gift_pic01"
            "网球" -> "gift_pic12"
            "风铃" -> "gift_pic09"
            "乒乓球" -> "gift_pic10"
            "冰淇凌" -> "gift_pic04"
            "小白鹅" -> "gift_pic22"
            "巧克力" -> "gift_pic29"
            "手捧花" -> "gift_pic40"
            "拍立得" -> "gift_pic19"
            "手风琴" -> "gift_pic17"
            "摩天轮" -> "gift_pic34"
            "泰迪熊" -> "gift_pic08"
            "独角兽" -> "gift_pic23"
            "棉花糖可可" -> "gift_pic26"
            "羽毛球" -> "gift_pic11"
            "莲花灯" -> "gift_pic21"
            "郁金香" -> "gift_pic20"
            "樱花冰酪碗" -> "gift_pic33"
            "毛毡小兔子" -> "gift_pic24"
            "中式套餐" -> "gift_pic38"
            "气球独角兽" -> "gift_pic07"
            "复古跑车" -> "gift_pic28"
            "旋转木马" -> "gift_pic41"
            "梦幻城堡" -> "gift_pic42"
            "树莓蛋糕" -> "gift_pic27"
            "汉堡套餐" -> "gift_pic37"
            "海盐蓝调" -> "gift_pic25"
            "烤肉套餐" -> "gift_pic39"
            "焦糖布丁" -> "gift_pic05"
            "珍珠奶茶" -> "gift_pic15"
            "电动钢琴" -> "gift_pic18"
            "草莓冰沙" -> "gift_pic31"
            "草莓奶昔" -> "gift_pic14"
            "薄巧冰饮" -> "gift_pic13"
            "阳光沙滩" -> "gift_pic35"
            "露营帐篷" -> "gift_pic36"
            "草莓舒芙蕾" -> "gift_pic06"
            "丘比特之箭" -> "gift_pic30"
            else -> null
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The six !! strings expect non-null
     * values, while scriptFinalIntimacy may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()
    ) {
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(intimacy)
        parcel.writeString(coin)
        parcel.writeString(text)
        parcel.writeString(img_url)
        parcel.writeString(user_coin)
        // The Boolean is stored as 1 or 0 and is read back as != 0.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(scriptFinalIntimacy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftBean> {
            override fun createFromParcel(parcel: Parcel): GiftBean {
                return GiftBean(parcel)
            }

            override fun newArray(size: Int): Array<GiftBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

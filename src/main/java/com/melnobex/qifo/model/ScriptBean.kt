/*
 * Defines the story record passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle fields in the same order, so adding or moving a field
 * means editing both in step. The nullable follow and characters fields are each preceded by an
 * int flag (0 means null). The intro and opening-remark texts are stored raw and pass through
 * collapseNewlines only when read.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable
import com.melnobex.qifo.exts.collapseNewlines

data class ScriptBean(
    var id:String,//故事id
    var img_url:String,
    var img_url_webp:String?,
    var gender:String,
    var tag:String?,
    var tag2:String?,
    private val intro:String,
    private val open_remark:String,
    var author:String,
    var name:String?,
    var title:String?,
    var chat_num:String,
    var fans_num:String,
    var msg_num:String,
    var uid:String,
    var status: String?=null,//连载状态
    var role_id:String?,
    var hot:String?,
    var statusName:String? = null,//连载状态名称
    var head_img:String? = null,//作者头像
    var follow:Int? = 0,//是否关注
    var type:String? = null,//类型
    var background:String? = null,//故事简介的背景
    var characters:List<ScriptRoleBean>? = null
):Parcelable{
    /**
     * The raw intro is private, so callers only get the collapseNewlines result.
     */
    fun getIntro():String = intro.collapseNewlines()
    val openRemark: String get() = open_remark.collapseNewlines()

    val smallUrl get() = img_url
    /**
     * An empty title counts as missing: title "" with name "A" gives "A". If both are null, the
     * result is null.
     */
    val titleName get() = title.takeUnless { it.isNullOrEmpty() } ?: name

    /**
     * Reads must follow writeToParcel's order exactly. A non-null field that was written as null
     * fails at its !! with a NullPointerException.
     */
    constructor(
        parcel: Parcel
    ) : this(
        id = parcel.readString()!!,
        img_url = parcel.readString()!!,
        img_url_webp = parcel.readString(),
        gender = parcel.readString()!!,
        tag = parcel.readString(),
        tag2 = parcel.readString(),
        intro = parcel.readString()!!,
        open_remark = parcel.readString()!!,
        author = parcel.readString()!!,
        name = parcel.readString(),
        title = parcel.readString(),
        chat_num = parcel.readString()!!,
        fans_num = parcel.readString()!!,
        msg_num = parcel.readString()!!,
        uid = parcel.readString()!!,
        status = parcel.readString(),
        role_id = parcel.readString(),
        hot = parcel.readString(),
        statusName = parcel.readString(),
        head_img = parcel.readString(),
        follow = if(parcel.readInt() == 0) null else parcel.readInt(),
        type = parcel.readString(),
        background = parcel.readString(),
        characters = if (parcel.readInt() == 0) null else {
            val ss = ArrayList<ScriptRoleBean>()
            // The range bound calls readInt once, before the loop starts, so the count is read
            // only one time. Each role is then read in the order it was written.
            for (i in 0..<parcel.readInt()) ss.add(ScriptRoleBean.CREATOR.createFromParcel(parcel))
            ss
        }
    )

    /**
     * WebP is used only when the caller allows it and the WebP URL is non-empty. For example, true
     * with "" falls back to img_url.
     */
    fun getBannerUrl(canWebPUrl:Boolean):String{
        if (canWebPUrl && !img_url_webp.isNullOrEmpty()) {
            return img_url_webp!!
        }
        return img_url
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(id)
        writeString(img_url)
        writeString(img_url_webp)
        writeString(gender)
        writeString(tag)
        writeString(tag2)
        writeString(intro)
        writeString(open_remark)
        writeString(author)
        writeString(name)
        writeString(title)
        writeString(chat_num)
        writeString(fans_num)
        writeString(msg_num)
        writeString(uid)
        writeString(status)
        writeString(role_id)
        writeString(hot)
        writeString(statusName)
        writeString(head_img)
        // A follow value of 5 is written as 1 then 5, and null is written as a single 0. This
        // matches the flag-then-value read in the constructor.
        if (follow == null) writeInt(0) else { writeInt(1); writeInt(follow!!) }
        writeString(type)
        writeString(background)
        // The layout is a flag, then the size, then each role's own parcel data. ScriptRoleBean's
        // writer and its CREATOR must therefore agree with each other.
        if (characters == null) writeInt(0) else { writeInt(1); writeInt(characters!!.size); characters!!.forEach { it.writeToParcel(this, flags) } }
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that it serves as the Parcelable creator the platform
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<ScriptBean> {
        override fun createFromParcel(parcel: Parcel): ScriptBean {
            return ScriptBean(parcel)
        }

        override fun newArray(size: Int): Array<ScriptBean?> {
            return arrayOfNulls(size)
        }
    }
}

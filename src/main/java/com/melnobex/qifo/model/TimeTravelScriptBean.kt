/*
 * Holds one script record with nullable fields and lets Android pass it between components through
 * a Parcel. Helper methods turn the raw fields into display values: the id string, the lock flag,
 * joined tags and the first non-blank image, and they also build asset URLs. writeToParcel and
 * createFromParcel must handle every field in the same order. The nullable Int and Boolean fields
 * are each preceded by a 0/1 presence flag.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class TimeTravelScriptBean(
    var id: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var tags: List<String>? = null,
    var status: Int? = null,
    var locked: Boolean? = null,
    var cover_images: List<String>? = null,
    var bg_images: List<String>? = null,
    var bg_images_list: List<String>? = null,
    var custom_male_images: List<String>? = null,
    var custom_female_images: List<String>? = null,
    var musics: List<String>? = null,
    var h5_version: String? = null,
    var h5_package_hash: String? = null,
    var h5_package_url_list_1: String? = null,
    var h5_package_url_list_2: String? = null,
    var h5_template_id: String? = null,
    var created_at: String? = null,
    var cover_img: String? = null
) : Parcelable {
    /**
     * A null id yields an empty string rather than null, so callers always get a non-null key.
     */
    fun getScriptId(): String = id?.toString().orEmpty()

    fun getCoverUrl(): String? = cover_img

    /**
     * Both null and false count as unlocked.
     */
    fun isLocked(): Boolean = locked == true

    /**
     * Blank tags are dropped before joining. The result is null when tags is null or every tag is
     * blank, for example ["a", " ", "b"] gives "a、b" and [" "] gives null.
     */
    fun getTagText(separator: String = "、"): String? {
        val validTags = tags?.filter { it.isNotBlank() }
        return validTags?.joinToString(separator)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Skips blank entries and returns null if the list is null or holds only blanks.
     */
    fun getFirstCoverImage(): String? = cover_images?.firstOrNull { it.isNotBlank() }

    fun getFirstBgImage(): String? = bg_images?.firstOrNull { it.isNotBlank() }

    /**
     * 拼接 `{cdnRootBase}/script/{id}/{relative}` 形式的素材地址，
     * relative 为空白或 id 为空时返回 null。
     */
    fun resolveAssetUrl(cdnRootBase: String, relative: String?): String? {
        if (relative.isNullOrBlank() || id == null) return null
        // Slashes are trimmed on both sides of the join so none are doubled, for example base
        // "cdn/", id "7" and relative "/a.png" give "cdn/script/7/a.png".
        return "${cdnRootBase.trimEnd('/')}/script/$id/${relative.trimStart('/')}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeStringList(tags)
        // A flag of 0 marks null. Otherwise a 1 is followed by the value, matching the two reads
        // in createFromParcel.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
        if (locked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an Int, 1 for true and 0 for false, and is read back as
            // "not zero".
            dest.writeInt(if (locked!!) 1 else 0)
        }
        dest.writeStringList(cover_images)
        dest.writeStringList(bg_images)
        dest.writeStringList(bg_images_list)
        dest.writeStringList(custom_male_images)
        dest.writeStringList(custom_female_images)
        dest.writeStringList(musics)
        dest.writeString(h5_version)
        dest.writeString(h5_package_hash)
        dest.writeString(h5_package_url_list_1)
        dest.writeString(h5_package_url_list_2)
        dest.writeString(h5_template_id)
        dest.writeString(created_at)
        dest.writeString(cover_img)
    }

    /**
     * Reads must follow the exact write order above, because a parcel has no field names and any
     * mismatch shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<TimeTravelScriptBean> {
        override fun createFromParcel(parcel: Parcel): TimeTravelScriptBean = TimeTravelScriptBean(
            id = parcel.readString(),
            title = parcel.readString(),
            summary = parcel.readString(),
            tags = parcel.createStringArrayList(),
            status = if (parcel.readInt() == 0) null else parcel.readInt(),
            locked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            cover_images = parcel.createStringArrayList(),
            bg_images = parcel.createStringArrayList(),
            bg_images_list = parcel.createStringArrayList(),
            custom_male_images = parcel.createStringArrayList(),
            custom_female_images = parcel.createStringArrayList(),
            musics = parcel.createStringArrayList(),
            h5_version = parcel.readString(),
            h5_package_hash = parcel.readString(),
            h5_package_url_list_1 = parcel.readString(),
            h5_package_url_list_2 = parcel.readString(),
            h5_template_id = parcel.readString(),
            created_at = parcel.readString(),
            cover_img = parcel.readString()
        )

        /**
         * Array slots start as null and are filled by the framework.
         */
        override fun newArray(size: Int): Array<TimeTravelScriptBean?> = arrayOfNulls(size)
    }
}

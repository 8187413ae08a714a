/*
 * Holds a simulator record that Gson fills from JSON using the keys in the SerializedName
 * annotations, and that Android can pass between components as a Parcelable. writeToParcel writes
 * every field in a fixed order, and the private constructor reads them back in that same order.
 * CREATOR hands that constructor to the framework. Each nullable list and updatedAt is preceded by
 * an int flag, 1 when a value follows and 0 for null, and each list also carries its size before
 * its elements.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SimulatorBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("gameId")
    var gameId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("intro")
    var intro: String? = null,
    @SerializedName("tag2")
    var tag2: String? = null,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("coverImage")
    var coverImage: String? = null,
    @SerializedName("titleImage")
    var titleImage: String? = null,
    @SerializedName("storyBackground")
    var storyBackground: String? = null,
    @SerializedName("themeTone")
    var themeTone: String? = null,
    @SerializedName("chatNum")
    var chatNum: String? = null,
    @SerializedName("fansNum")
    var fansNum: String? = null,
    @SerializedName("msgNum")
    var msgNum: String? = null,
    @SerializedName("openingLabel")
    var openingLabel: String? = null,
    @SerializedName("openingScene")
    var openingScene: String? = null,
    @SerializedName("openingMessages")
    var openingMessages: List<SimulatorOpeningMsgBean>? = null,
    @SerializedName("roles")
    var roles: List<SimulatorRoleBean>? = null,
    @SerializedName("roleAvatars")
    var roleAvatars: List<SimulatorRoleBean>? = null,
    @SerializedName("updated_at")
    var updatedAt: Long? = null
) : Parcelable {

    /**
     * Prefixes each tag with "#" and joins them with single spaces, so ["a", "b"] gives "#a #b";
     * null tags and an empty list both give "".
     */
    fun getTagsString(): String = tags?.joinToString(" ") { "#$it" } ?: ""

    /**
     * Arguments must be read in exactly the order writeToParcel writes them; adding or moving a
     * field on only one side shifts every later read onto the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A non-zero flag is followed by the element count and then that many elements, each
            // decoded by SimulatorOpeningMsgBean.CREATOR, which must consume exactly what its
            // writeToParcel produced.
            val size = parcel.readInt()
            ArrayList<SimulatorOpeningMsgBean>(size).apply {
                for (index in 0 until size) {
                    add(SimulatorOpeningMsgBean.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // Same flag, size and elements layout as openingMessages, decoded with
            // SimulatorRoleBean.CREATOR.
            val size = parcel.readInt()
            ArrayList<SimulatorRoleBean>(size).apply {
                for (index in 0 until size) {
                    add(SimulatorRoleBean.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // roleAvatars reuses the SimulatorRoleBean element type, so its layout matches roles.
            val size = parcel.readInt()
            ArrayList<SimulatorRoleBean>(size).apply {
                for (index in 0 until size) {
                    add(SimulatorRoleBean.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    /**
     * Field order here is the contract the private constructor reads against.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(gameId)
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeString(tag2)
        // writeStringList records null itself, and createStringArrayList reads that back, so tags
        // needs no separate flag.
        parcel.writeStringList(tags)
        parcel.writeString(coverImage)
        parcel.writeString(titleImage)
        parcel.writeString(storyBackground)
        parcel.writeString(themeTone)
        parcel.writeString(chatNum)
        parcel.writeString(fansNum)
        parcel.writeString(msgNum)
        parcel.writeString(openingLabel)
        parcel.writeString(openingScene)

        // Copying the var property into a local lets the null check and smart cast apply to one
        // stable value.
        val openingMessagesValue = openingMessages
        if (openingMessagesValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many to create.
            parcel.writeInt(openingMessagesValue.size)
            openingMessagesValue.forEach { it.writeToParcel(parcel, flags) }
        }

        val rolesValue = roles
        if (rolesValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rolesValue.size)
            rolesValue.forEach { it.writeToParcel(parcel, flags) }
        }

        val roleAvatarsValue = roleAvatars
        if (roleAvatarsValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roleAvatarsValue.size)
            roleAvatarsValue.forEach { it.writeToParcel(parcel, flags) }
        }

        // writeLong cannot carry null, so the flag tells a null updatedAt apart from 0.
        val updatedAtValue = updatedAt
        if (updatedAtValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAtValue)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SimulatorBean> {
        override fun createFromParcel(parcel: Parcel): SimulatorBean = SimulatorBean(parcel)
        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SimulatorBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimulatorBean> = Creator()
    }
}

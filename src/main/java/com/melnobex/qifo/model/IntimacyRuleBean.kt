/*
 * Carries intimacy rule text, a list of level-up entries plus one double-card block, across
 * Parcels with hand-written serialization. writeToParcel emits the item count, then each item's
 * title and content, then the card's four strings. Creator.createFromParcel reads them back in
 * that same order, so any field change on one side must be mirrored on the other.
 */
package com.melnobex.qifo.model

import android.os.Parcel
import android.os.Parcelable

data class IntimacyRuleBean(
    val up_level: List<UpLevelItem>,
    val double_card: DoubleCard
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many items to read; an empty list writes 0
        // and the card follows at once.
        parcel.writeInt(up_level.size)
        for (item in up_level) {
            item.writeToParcel(parcel, flags)
        }
        // The card is written after every item, so it can only be read once the whole list has
        // been consumed.
        double_card.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntimacyRuleBean> = Creator()
    }

    class Creator : Parcelable.Creator<IntimacyRuleBean> {
        override fun createFromParcel(parcel: Parcel): IntimacyRuleBean {
            val size = parcel.readInt()
            val list = ArrayList<UpLevelItem>(size)
            // With a count of 2, the loop reads title and content twice, leaving the parcel
            // positioned at the card's title.
            for (i in 0 until size) {
                list.add(UpLevelItem.CREATOR.createFromParcel(parcel))
            }
            val card = DoubleCard.CREATOR.createFromParcel(parcel)
            return IntimacyRuleBean(list, card)
        }

        override fun newArray(size: Int): Array<IntimacyRuleBean?> {
            return arrayOfNulls(size)
        }
    }

    data class DoubleCard(
        val title: String,
        val intro: String,
        val tips: String,
        val buy: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This write order matches the constructor argument order used by Creator below.
            parcel.writeString(title)
            parcel.writeString(intro)
            parcel.writeString(tips)
            parcel.writeString(buy)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoubleCard> = Creator()
        }

        class Creator : Parcelable.Creator<DoubleCard> {
            override fun createFromParcel(parcel: Parcel): DoubleCard {
                // The !! throws NullPointerException if a null string is read; the Kotlin fields
                // are non-null, so writeToParcel never writes null.
                return DoubleCard(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DoubleCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class UpLevelItem(
        val title: String,
        val content: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpLevelItem> = Creator()
        }

        class Creator : Parcelable.Creator<UpLevelItem> {
            override fun createFromParcel(parcel: Parcel): UpLevelItem {
                return UpLevelItem(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UpLevelItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

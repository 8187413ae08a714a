package com.melnobex.qifo.utils

import com.melnobex.qifo.model.GiftBean

/** The gift list fetched once per process (the chat screen and the gift wall read it). */
object GiftCache {
    var giftList: MutableList<GiftBean>? = null
}

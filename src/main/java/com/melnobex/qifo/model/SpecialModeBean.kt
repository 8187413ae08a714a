/*
 * Holds the data for a permanent-or-tonight unlock offer, with an invite countdown, string prices
 * and an id for each option.
 */
package com.melnobex.qifo.model

/**
 * Only permanentId, tonightId, tips and phoneTimber have no defaults, so callers must pass them.
 */
data class SpecialModeBean(
    var sy_status: Int = 0,
    var inviteTitle: String = "本次邀请剩余",
    var inviteRemainingTime: Int = 0,
    val permanentId: String,

    val permanentTitle: String = "永久开启",
    val permanentPrice: String = "499",
    val permanentSubTitle: String = "相当于 5 晚体验价",
    val permanentDesc: String = "一次开启，终身保留深夜入口",

    val tonightTitle: String = "只开启今晚",
    val tonightPrice: String = "99",
    val tonightId: String,

    val tips: String,

    var phoneTimber: Long,
)

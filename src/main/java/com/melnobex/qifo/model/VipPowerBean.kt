package com.melnobex.qifo.model

/**
 * 权益实体实体
 * */
data class VipPowerBean(
    var title: String?,
    var lv0: Int?,
    var lv1: Int?,
    var lv2: Int?,
)

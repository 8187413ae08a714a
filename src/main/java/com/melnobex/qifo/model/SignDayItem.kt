package com.melnobex.qifo.model

data class SignDayItem(
    val day: Int?, // 日
    var state: String = "0", // 0=未签 1=已签
    val reward: String = "",       // 奖励
    val week: String          // 周几
)

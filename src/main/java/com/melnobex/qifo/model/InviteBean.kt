package com.melnobex.qifo.model

// 邀请人
data class InviteBean(
    var head_img: String,
    var created_at: String,
    var nick: String,
)

package com.melnobex.qifo.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.base.TitleBar

// 标题区：头像、角色名、聊天数、TitleBar、剧本详情入口，均默认为 null。
data class HeaderGroup(
    val ivImg: ImageView? = null,
    val tvRoleName: TextView? = null,
    val tvChatNum: TextView? = null,
    val titleBar: TitleBar? = null,
    val clScriptDetail: View? = null,
)

package com.lanberia.base.bean

object ReportConfig {
    val ACIONT_SHOW = "show"
    val ACIONT_CLICK = "click"

    val entry_home_encrypted_calls = "120000"  //首页 - 加密通话
    val entry_home_video = "130000"   //首页 - 视频
    val entry_home_image = "140000"  //首页 - 图文
    val entry_mine_image = "200000"  //我的 - 图文
    val entry_mine_video = "210000"  //我的 - 视频
    val click_video_pay = "300000"  //视频购买点击
    val click_image_pay = "310000" // 图文购买点击
    val click_beauty_pay = "320000" // 美容购买点击


    val entry_mine_fragment = "410000"//我的fragment入口
    val entry_mine_member_banner = "420000" //我的fragment banner入口
    val entry_mine_member_center = "430000"//我的fragment会员中心入口
}

package com.lanberia.base.bean

/**
 * des:刷新用户信息
 */
data class RefreshUserEvent(
    val userInfo: UserInfo?,
    val version: Long = System.currentTimeMillis()
)

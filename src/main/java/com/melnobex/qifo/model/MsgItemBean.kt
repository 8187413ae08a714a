/*
 * A mutable message list row whose fields all accept null; is_top and story_role have constructor
 * defaults.
 */
package com.melnobex.qifo.model

data class MsgItemBean(
    var id: String?,
    var type: String?,
    var name: String?,
    var img_url: String?,
    var msg: String?,
    var time: Long?,
    var role_id: String?,
    var is_top: String? = "0", // 是否置顶
    var story_role: List<ScriptRoleBean>? = null // 剧本角色列表
)

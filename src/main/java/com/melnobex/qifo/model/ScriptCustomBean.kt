/*
 * Plain data holder whose fields are all nullable strings that default to null, so any subset can
 * be given or left absent.
 */
package com.melnobex.qifo.model

data class ScriptCustomBean(
    var id: String? = null,
    var member_name: String? = null,
    var role_name: String? = null,
    var hot: String? = null,
    var role_img: String? = null,
    var type: String? = null,
    var role_id: String? = null,
    var img_url: String? = null,
    var fans_num: String? = null,
    var chat_num: String? = null,
    var msg_num: String? = null
)

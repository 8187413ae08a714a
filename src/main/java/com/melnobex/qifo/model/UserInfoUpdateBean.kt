/*
 * Mutable holder of profile fields, each optional and starting as null.
 */
package com.melnobex.qifo.model

data class UserInfoUpdateBean(
    var sign:String?=null,
    var nick:String?=null,
    var tj_boy:String?=null,
    var tj_girl:String?=null,
    var tj_other:String?=null,
    var head_img:String?=null,
)

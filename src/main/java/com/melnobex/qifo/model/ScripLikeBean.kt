/*
 * Pairs a scriptId with an isLike flag; both are required and mutable.
 */
package com.melnobex.qifo.model

data class ScripLikeBean(
    var scriptId:String,
    var isLike:Boolean
)

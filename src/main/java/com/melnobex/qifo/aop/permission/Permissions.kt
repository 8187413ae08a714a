/*
 * Declares a runtime-retained annotation that tags functions with permission names and optional
 * display titles.
 */
package com.melnobex.qifo.aop.permission

@Target(AnnotationTarget.FUNCTION)

/**
 * 申请权限注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Permissions(
    //权限名或组名
    val titleName: String = "",
     //在权限名后面追加的文字，主要用于组名
    val titleAfterName: String = "",
    //权限组
    vararg val value: String
)

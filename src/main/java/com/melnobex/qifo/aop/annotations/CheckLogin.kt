package com.melnobex.qifo.aop.annotations

/** Marks a method that needs a signed-in user (an AndroidAOP pointcut). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckLogin

package com.melnobex.qifo.aop.annotations

/** A second call within [value] ms of the last one is dropped (aop/cut/SingleClickCut). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(val value: Long = 1000)

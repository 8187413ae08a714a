package com.melnobex.qifo.aop.annotations

/** Marks a method that needs the network: without it [toastText] is shown and the call dropped. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckNetwork(val toastText: String = "")

package com.melnobex.qifo.view.adapter

/** No-op 无参回调. */
object NoOpCallbackAlt : () -> Unit {
    override fun invoke() { /* intentionally empty */ }
}

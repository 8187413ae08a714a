package com.melnobex.qifo.view.adapter

/** No-op callback without arguments. */
object NoOpCallback : () -> Unit {
    override fun invoke() { /* intentionally empty */ }
}

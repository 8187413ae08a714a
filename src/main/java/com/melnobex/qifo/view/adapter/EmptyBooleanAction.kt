package com.melnobex.qifo.view.adapter

/** Empty action that receives a Boolean. */
object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { /* no-op */ }
}

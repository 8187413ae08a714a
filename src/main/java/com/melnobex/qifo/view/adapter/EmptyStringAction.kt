package com.melnobex.qifo.view.adapter

/** Empty action that receives a String. */
object EmptyStringAction : (String) -> Unit {

    override fun invoke(it: String) {
        // no-op
    }
}

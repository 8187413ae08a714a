package com.melnobex.qifo.view.adapter

// Callback that does nothing.
object NoOpUnitFunctionB : () -> Unit {

    override fun invoke(): Unit {
    }

}

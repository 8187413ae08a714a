package com.melnobex.qifo.view.adapter

// Callback that does nothing.
object NoOpUnitFunctionA : () -> Unit {

    override fun invoke(): Unit {
    }

}

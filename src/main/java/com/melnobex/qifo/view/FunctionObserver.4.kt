package com.melnobex.qifo.view

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : androidx.lifecycle.Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override val functionDelegate: kotlin.Function<*>
        get() = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: kotlin.Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
            other is kotlin.jvm.internal.FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

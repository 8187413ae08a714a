/*
 * Adapts a Kotlin function into a LiveData Observer that passes each change straight to it.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.melnobex.qifo.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(`change`: T) {
        function.invoke(`change`)
    }
}

/*
 * Adapts an error handler to a result callback, so any throwable is reported as a null result.
 */
package com.melnobex.qifo.viewmodel

class ErrorResultCallback(
    private val onResult: (Any?) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        onResult.invoke(null)
    }
}

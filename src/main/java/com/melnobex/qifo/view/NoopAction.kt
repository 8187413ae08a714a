/*
 * Action that does nothing when invoked, for callers needing a callback.
 */
package com.melnobex.qifo.view

object NoopAction : () -> Unit {
    override fun invoke() {
    }
}

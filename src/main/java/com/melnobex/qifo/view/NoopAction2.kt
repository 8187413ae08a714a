/*
 * Does nothing when invoked; fills a slot requiring a no-argument callback.
 */
package com.melnobex.qifo.view

object NoopAction2 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Empty no-argument action; invoking it has no effect at all.
 */
package com.melnobex.qifo.view

object NoopAction3 : () -> Unit {
    override fun invoke() {
    }
}

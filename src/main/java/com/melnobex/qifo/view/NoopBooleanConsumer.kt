/*
 * Accepts a Boolean and ignores it, doing nothing on each call.
 */
package com.melnobex.qifo.view

object NoopBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}

/*
 * Accepts a String and ignores it, doing nothing on each call.
 */
package com.melnobex.qifo.view

object NoopStringConsumer : (String) -> Unit {
    override fun invoke(text: String) {
    }
}

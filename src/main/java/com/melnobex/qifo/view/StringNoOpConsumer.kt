/*
 * Function object taking a String that ignores it and does nothing.
 */
package com.melnobex.qifo.view

object StringNoOpConsumer : (String) -> Unit {
    override fun invoke(content: String) {
    }
}

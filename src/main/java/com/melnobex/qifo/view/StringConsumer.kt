/*
 * A shared String callback whose invoke does nothing with its argument.
 */
package com.melnobex.qifo.view

import kotlin.jvm.internal.Lambda

object StringConsumer : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) {
    }
}

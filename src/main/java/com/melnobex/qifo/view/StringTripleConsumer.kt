/*
 * A shared callback that takes three nullable strings and ignores all of them.
 */
package com.melnobex.qifo.view

import kotlin.jvm.internal.Lambda

object StringTripleConsumer : Lambda<Unit>(3),
    (String?, String?, String?) -> Unit {
    override fun invoke(
        p1: String?,
        p2: String?,
        p3: String?
    ) {
    }
}
